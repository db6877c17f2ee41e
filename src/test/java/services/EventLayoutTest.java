/*
 * JUnit tests for the pony race, season pass and chips event layouts. Each checks name and class
 * pairs in the event's dialogs and in templates, using the helper statically imported from
 * HomePageLayoutTest. Class setup starts LayoutTest and fetches the event templates layout once.
 * Some tests go past names: a pony box plays two animations, and the pass buy and upgrade dialogs
 * are checked for one label per reward kind. Two fly actors are fetched, and the last test builds
 * the pass and chips cards and checks their skeleton skins.
 */
package services;

import static org.junit.Assert.assertEquals;
import static services.HomePageLayoutTest.template;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import org.junit.BeforeClass;
import org.junit.Test;

import app.barcode.aztec.GameUtils;
import app.card.BoosterCard;
import app.card.ChipsElement;
import app.card.ElementCard;
import model.BaseSection;

/**
 * Builds the dialogs of the pony race, the season pass and the chips event through the registry,
 * and the templates they copy, and finds each name the code looks up with the type it casts to.
 */
public class EventLayoutTest {
	@BeforeClass
	public static void start() {
		LayoutTest.start();
		// Runs once after LayoutTest.start; the returned group is not kept.
		LayoutTest.registry.getGroup("ui/template/event_templates.xml");
	}

	@Test
	public void ponyRace() {
		LayoutTest.check("ui/dialog/pony/pony_start_dialog.xml", "dialogBg", Image.class, "titleBg", Image.class,
				"close", ImageButton.class, "start", TextImageButton.class);
		LayoutTest.check("ui/dialog/pony/pony_matching_dialog.xml", "titleLabel", Label.class, "close", ImageButton.class);
		LayoutTest.check("ui/dialog/pony/pony_main_dialog.xml", "timeLabel", Label.class, "boxGroup1", Group.class,
				"boxGroup2", Group.class, "boxGroup3", Group.class, "finishedGroup", Group.class, "timeGroup", Group.class,
				"userGroup0", Group.class, "userGroup1", Group.class, "userGroup2", Group.class, "userGroup3", Group.class,
				"userGroup4", Group.class, "close", ImageButton.class, "how", ImageButton.class, "btnPlay", TextImageButton.class,
				"box1", SpineActor.class, "box2", SpineActor.class, "box3", SpineActor.class);
		// Only box1 of the three boxes is taken. Its open and opened animations are set in turn,
		// with false as the second argument.
		SpineActor box = LayoutTest.registry.getGroup("ui/dialog/pony/pony_main_dialog.xml").findActor("box1");
		for (String animation : new String[] {"open", "opened"}) box.setAnimation(animation, false);
		// PonyUserLine and PonyUserLineMe are checked against one shared name list.
		for (String line : new String[] {"PonyUserLine", "PonyUserLineMe"}) {
			template(line, "lblLevel", Label.class, "lblName", Label.class, "headGroup", Group.class, "nameGroup", Group.class,
					"roadGroup", Group.class);
		}
		LayoutTest.check("ui/dialog/pony/pony_info_dialog.xml", "obj1", Group.class, "obj3", Group.class, "obj5", Group.class,
				"obj2", Image.class, "obj4", Image.class, "close", ImageButton.class, "tap", Label.class);
	}

	@Test
	public void seasonPass() {
		LayoutTest.check("ui/dialog/pass/pass_main_dialog.xml", "levelLabel", Label.class, "numLabel", Label.class,
				"progressLabel", Label.class, "timeLabel", Label.class, "bottomGroup", Group.class, "contentGroup", Group.class,
				"finishedGroup", Group.class, "levelGroup", Group.class, "progressGroup", Group.class, "rewardGroup", Group.class,
				"timeGroup", Group.class, "titleGroup", Group.class, "topGroup", Group.class, "happyIcon", Image.class,
				"passActor", Image.class, "close", ImageButton.class, "how", ImageButton.class, "activate", TextImageButton.class,
				"upgrade", TextImageButton.class, "lblFinished", Label.class, "titleLabel", Label.class,
				"progressBar", NinePatchProgressBar.class);
		template("passTagLine", "tagFree", TextImageButton.class, "tagGold", TextImageButton.class);
		template("passRewardItemPair", "levelLabel", Label.class, "levelGroup", Group.class, "offGroup", Group.class,
				"onGroup", Group.class, "rewardGroup1", Group.class, "rewardGroup2", Group.class, "sepGroup", Group.class,
				"grayCover", Image.class, "sepBottom", Image.class, "sepTop", Image.class);
		for (String item : new String[] {"passFreeRewardItem", "passGoldRewardItem"}) {
			template(item, "numLabel", Label.class, "lock", Image.class, "ok", Image.class, "rewardBg", Image.class,
					"rewardImg", Image.class, "receive", TextImageButton.class);
		}
		// Nine reward kinds. A label name is built as label plus the kind: Coin gives labelCoin,
		// and with the suffix 2, labelCoin2.
		String[] rewards = {"Coin", "Cash", "Energy", "BoosterA", "BoosterB", "BoosterC", "PreBoosterA", "PreBoosterB", "PreBoosterC"};
		// Both the buy and the upgrade dialog must carry the shared names and every suffixed
		// reward label. Each reward label is checked by its own call with a single pair.
		for (String dialog : new String[] {"pass_buy_dialog", "pass_upgrade_dialog"}) {
			LayoutTest.check("ui/dialog/pass/" + dialog + ".xml", "buy", TextImageButton.class, "offLabel", Label.class,
					"group2", Group.class, "offGroup", Group.class, "close", ImageButton.class, "lb_info", Label.class);
			for (String reward : rewards) LayoutTest.check("ui/dialog/pass/" + dialog + ".xml", "label" + reward + "2", Label.class);
		}
		// Only the buy dialog is checked for group1 and for the unsuffixed labels such as
		// labelCash.
		LayoutTest.check("ui/dialog/pass/pass_buy_dialog.xml", "group1", Group.class);
		for (String reward : rewards) LayoutTest.check("ui/dialog/pass/pass_buy_dialog.xml", "label" + reward, Label.class);
		LayoutTest.check("ui/dialog/pass/pass_info_dialog.xml", "levelLabel", Label.class, "progressLabel", Label.class,
				"levelGroup", Group.class, "obj1", Group.class, "obj3", Group.class, "obj4", Group.class, "obj5", Group.class,
				"progressGroup", Group.class, "happyIcon", Image.class, "obj2", Image.class, "close", ImageButton.class,
				"tap", Label.class, "progressBar", NinePatchProgressBar.class);
		// The result is discarded, so only a throw from the lookup would fail the test.
		GameUtils.getActor("flyPass");
	}

	@Test
	public void chips() {
		LayoutTest.check("ui/dialog/chips/chips_main_dialog.xml", "numLabel", Label.class, "timeLabel", Label.class,
				"bg", Group.class, "contentGroup", Group.class, "finishedGroup", Group.class, "rewardGroup", Group.class,
				"timeGroup", Group.class, "titleGroup", Group.class, "topGroup", Group.class, "close", ImageButton.class,
				"how", ImageButton.class, "btnPlay", TextImageButton.class, "titleLabel", Label.class);
		template("chipRewardItem", "numLabel", Label.class, "progressLabel", Label.class, "bg1", Group.class, "bg2", Group.class,
				"progressGroup", Group.class, "happyIcon", Image.class, "ok", Image.class, "rewardImg", Image.class,
				"receive", TextImageButton.class, "progressBar", NinePatchProgressBar.class);
		LayoutTest.check("ui/dialog/chips/chips_info_dialog.xml", "progressLabel", Label.class, "obj1", Group.class,
				"obj3", Group.class, "obj5", Group.class, "progressGroup", Group.class, "obj2", Image.class, "obj4", Image.class,
				"close", ImageButton.class, "tap", Label.class, "progressBar", NinePatchProgressBar.class);
		// As with flyPass, the result is discarded, so only a throw fails the test.
		GameUtils.getActor("flyMask");
	}

	/** The level's pass and chips cards: their skeleton with its skins and the animations the cards play. */
	@Test
	public void passAndChipsCards() {
		// Both cards are given BaseSection(1). Each is initialised before its actor is touched,
		// then the five animations are set in turn with false, ending on explode.
		ElementCard[] cards = {new BoosterCard(new BaseSection(1)), new ChipsElement(new BaseSection(1))};
		for (ElementCard card : cards) {
			card.init();
			for (String animation : new String[] {"0idle", "30flip", "330back", "jump", "explode"}) card.actor.setAnimation(animation, false);
		}
		// Skins are read after all five animations have been set: pass for the BoosterCard and
		// chips for the ChipsElement.
		assertEquals("pass", cards[0].actor.getSkeleton().getSkin().getName());
		assertEquals("chips", cards[1].actor.getSkeleton().getSkin().getName());
	}
}
