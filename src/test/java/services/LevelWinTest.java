/*
 * Checks that the success dialog layout builds with each named actor of the expected type, using
 * LayoutTest's setup and check. It then checks the win templates and the iconStar actor by key.
 * Those templates are checked through FirstLevelTest.template after win_templates.xml is loaded
 * through the registry.
 */
package services;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import org.junit.BeforeClass;
import org.junit.Test;

import app.barcode.aztec.GameUtils;

/**
 * The level's win: the success dialog's layout with each name SuccessDialog.initUI looks up, and
 * the templates its star panel (StarItem), flying stars and ranking rows (RankingList) copy.
 */
public class LevelWinTest {

	@BeforeClass
	public static void start() {
		// Creates the headless setup and sets LayoutTest.registry, which every call below uses.
		LayoutTest.start();
	}

	@Test
	public void successDialog() {
		LayoutTest.check("ui/dialog/game/success_dialog.xml", "levelLabel", Label.class, "rewardStartLabel", Label.class,
				"bottomGroup", Group.class, "contentGroup", Group.class, "dialogTitle", Group.class, "infoGroup", Group.class,
				"levelGroup", Group.class, "lotteryGroup", Group.class, "rankingGroup", Group.class, "rewardGroup", Group.class,
				"topGroup", Group.class, "watchAd", IconTextImageButton.class, "cursor", Image.class, "n1", Image.class,
				"n2", Image.class, "n3", Image.class, "n4", Image.class, "n5", Image.class, "star", Image.class,
				"close", ImageButton.class, "next", TextImageButton.class);
		// The result is discarded. The call loads the win template keys read below, so it must
		// come before them.
		LayoutTest.registry.getGroup("ui/template/win_templates.xml");
		FirstLevelTest.template("myStarItem", "icon", Image.class, "label", Label.class);
		for (String row : new String[] {"rankingLine", "rankingLineMe"}) {
			FirstLevelTest.template(row, "headImg", Image.class, "nameLabel", Label.class, "rankLabel", Label.class, "starLabel", Label.class, "img", Image.class);
		}
		// rankingLineMe is checked again for loginGroup, the one name only that row is expected to
		// have.
		FirstLevelTest.template("rankingLineMe", "loginGroup", Group.class);
		// instanceof is false for null, so a missing iconStar fails just as an actor of another
		// type does.
		assertTrue(GameUtils.getActor("iconStar") instanceof Image);
	}
}
