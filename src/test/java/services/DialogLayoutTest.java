/*
 * JUnit tests that check name and class pairs in the level, task and daily dialog layouts and in
 * templates fetched by key. For a few actors they go further: spine skins and animations are set,
 * the daily info dialog is tapped and must close, and the endless treasure rows are counted. Class
 * setup starts LayoutTest, fetches the dialog templates layout and gives a new VGame a screen
 * whose Batch does nothing. Templates are read through HomePageLayoutTest.template or GameUtils
 * once that setup has run.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import org.junit.BeforeClass;
import org.junit.Test;

import app.barcode.aztec.GameUtils;
import app.dialog.DialogTest;
import app.reward2.DailyInfoDialog;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import app.model.RewardUtils;
import app.rank.model.BuyTreasureEntry;
import cn.lorrolix.entities.BuyTreasureType;
import cn.lorrolix.entities.BoosterType;

/**
 * Builds the level, task and daily dialogs' layouts through the registry, and the templates they
 * copy, and finds each name the code looks up with the type it casts to.
 */
public class DialogLayoutTest {
	@BeforeClass
	public static void start() {
		LayoutTest.start();
		LayoutTest.registry.getGroup("ui/template/dialog_templates.xml");
		VGame game = new VGame(null) {};
		// The screen's initBatch is overridden so the batch it hands out performs no drawing.
		game.setScreen(new VScreen(game) {
			@Override
			public Batch initBatch() {
				// A dynamic proxy implementing Batch whose handler returns null for every call, so
				// draw calls have no effect. A Batch method with a primitive return type would
				// throw NullPointerException instead, because a proxy cannot unbox null.
				return (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class}, (proxy, method, args) -> null);
			}
		}, true);
	}

	@Test
	public void passConditionDialog() {
		// Besides labels, groups, images and buttons, this layout must hold a NinePatchProgressBar
		// named progress and a SpineActor named box; the next lines reuse box.
		LayoutTest.check("ui/dialog/game/passcondition_dialog.xml", "priceLabel", Label.class, "levelLabel", Label.class,
				"addGroup", Group.class, "bgDifficult", Group.class, "bgNormal", Group.class, "boosterGroup", Group.class,
				"boxProgress", Group.class, "bubbleToast", Group.class, "chipsGroup", Group.class, "costGroup", Group.class,
				"dialogGroup", Group.class, "difficultyGroup", Group.class, "lackCashGroup", Group.class,
				"multipleGroup1", Group.class, "multipleGroup2", Group.class, "multipleGroup4", Group.class, "passGroup", Group.class,
				"ponyGroup", Group.class, "reduceGroup", Group.class, "winStreakGroup", Group.class, "addBg", Image.class,
				"bg", Image.class, "btnAdd", Image.class, "btnRedurce", Image.class, "difficultyLabelBg", Image.class,
				"direct", Image.class, "lock1", Image.class, "lock2", Image.class, "reduceBg", Image.class, "close", ImageButton.class,
				"btnPlay", TextImageButton.class, "difficultyLabel", Label.class, "textLabel", Label.class,
				"progress", NinePatchProgressBar.class, "box", SpineActor.class);
		// The same path is fetched again from the registry to reach box. The assignment to
		// SpineActor relies on findActor's generic return type.
		SpineActor box = LayoutTest.registry.getGroup("ui/dialog/game/passcondition_dialog.xml").findActor("box");
		// The three skin names are set one after another on the same skeleton, leaving C set at
		// the end.
		for (String skin : new String[] {"A", "B", "C"}) box.setSkin(skin);
		// PreBoosterView is only fetched; no names are passed to check in it.
		HomePageLayoutTest.template("PreBoosterView");
		HomePageLayoutTest.template("PreBoosterItem", "numLabel", Label.class, "numGroup", Group.class, "boosterSelected", Image.class,
				"numBg", Image.class, "boosterAdd", ImageButton.class, "spine", SpineActor.class);
		// The PreBoosterItem template is taken again through GameUtils.getObject and cast to
		// Group, to reach its spine actor directly.
		SpineActor spine = ((Group) GameUtils.getObject("PreBoosterItem")).findActor("spine");
		// Skin names are read from each pre-booster's BoosterType.skinName rather than from
		// literals.
		for (BoosterType type : new BoosterType[] {BoosterType.preBoosterHelper3, BoosterType.preBoosterGoldCard, BoosterType.preBoosterFan}) spine.setSkin(type.skinName);
		// Each of lock, on and off is set with true as the second argument; the spine ends on off.
		for (String animation : new String[] {"lock", "on", "off"}) spine.setAnimation(animation, true);
		LayoutTest.check("ui/dialog/game/winstreak_start_dialog.xml", "dialogBg", Image.class, "titleBg", Image.class,
				"close", ImageButton.class, "start", TextImageButton.class);
		HomePageLayoutTest.template("winStreakWidget", "numLabel", Label.class, "progressBar", NinePatchProgressBar.class);
	}

	@Test
	public void taskDialog() {
		LayoutTest.check("ui/dialog/task/task_dialog.xml", "bottomGroup", Group.class, "contentGroup1", Group.class,
				"contentGroup2", Group.class, "tabGroup", Group.class, "topGroup", Group.class, "topGroup1", Group.class,
				"topGroup2", Group.class, "close", Image.class);
		LayoutTest.check("ui/dialog/task/additional_reward_dailog.xml", "numLabel", Label.class, "offLabel", Label.class,
				"contentGroup", Group.class, "rewardItem", Group.class, "titleGroup", Group.class,
				"btnWatchAd", IconTextImageButton.class, "img", Image.class, "close", ImageButton.class);
		HomePageLayoutTest.template("taskTabBtn", "img", Image.class, "off", Image.class, "on", Image.class, "tagImg", Image.class);
		HomePageLayoutTest.template("TaskTopBar", "lblProgress", Label.class, "lblTime", Label.class, "rewardGroup", Group.class,
				"imgIcon", Image.class, "ok", Image.class, "watchAd", Image.class, "lblTitle", Label.class,
				"progressBar", NinePatchProgressBar.class, "giftBox", SpineActor.class);
		// One name list serves both task line templates, so each must carry every name in it,
		// btnClaim and btnGo included.
		for (String line : new String[] {"DailyTaskLine", "WeeklyTaskLine"}) {
			HomePageLayoutTest.template(line, "lblPoints", Label.class, "lblProgress", Label.class, "nameLabel", Label.class,
					"medalGroup", Group.class, "progressGroup", Group.class, "rewardGroup", Group.class, "cover", Image.class,
					"ok", Image.class, "redDot", Image.class, "btnClaim", TextImageButton.class, "btnGo", TextImageButton.class,
					"progressBar", NinePatchProgressBar.class);
		}
		// flyMedal only has to be an Image. A null result would also fail this check, since null
		// instanceof anything is false.
		assertTrue(GameUtils.getActor("flyMedal") instanceof Image);
		HomePageLayoutTest.template("rewardDialog", "contentGroup", Group.class, "bg", Image.class, "direct", Image.class);
	}

	@Test
	public void dailyDialogs() {
		LayoutTest.check("ui/dialog/daily/daily_info_dialog.xml", "obj1", Group.class, "obj3", Group.class, "obj2", Image.class,
				"close", ImageButton.class, "tap", Label.class);
		// The daily info takes no touches once shown; a tap anywhere, on it too, falls to its mask and closes it.
		DailyInfoDialog info = (DailyInfoDialog) new DailyInfoDialog().build();
		// A one-element array lets the close callback lambda record the call, because a captured
		// local must be effectively final.
		boolean[] closed = {false};
		info.setCloseCallback(() -> closed[0] = true);
		// The centre is half the dialog's width and height in its own coordinates. It is converted
		// because Stage.hit takes stage coordinates.
		Vector2 centre = info.localToStageCoordinates(new Vector2(info.getWidth() / 2, info.getHeight() / 2));
		// With touchable true, only touchable actors count, so the mask being returned at the
		// centre means nothing in the dialog body takes the touch.
		assertSame(info.layerMask, info.getStage().hit(centre.x, centre.y, true));
		DialogTest.click(info.layerMask);
		// Both checks run right after the click with no stage frames acted: the callback has
		// already fired and the dialog is already off its stage.
		assertTrue(closed[0]);
		assertNull(info.getStage());
		LayoutTest.check("ui/dialog/daily/daily_passcondition_dialog.xml", "lblDay", Label.class, "lblProgress", Label.class,
				"bgNormal", Group.class, "boosterGroup", Group.class, "chipsGroup", Group.class, "playGroup", Group.class,
				"progress", Group.class, "giftBox", Image.class, "close", ImageButton.class, "btnPlayDaily", TextImageButton.class,
				"progressBar", NinePatchProgressBar.class);
		LayoutTest.check("ui/dialog/daily/daily_fail_dialog.xml", "winStreakGroup", Group.class, "btnAd", IconTextImageButton.class,
				"btnCoin", IconTextImageButton.class, "close", ImageButton.class, "quit", TextImageButton.class);
		LayoutTest.check("ui/dialog/daily/daily_success_dialog.xml", "lblDay", Label.class, "lblProgress", Label.class,
				"rewardStartLabel", Label.class, "bottomGroup", Group.class, "contentGroup", Group.class, "dialogTitle", Group.class,
				"infoGroup", Group.class, "levelGroup", Group.class, "lotteryGroup", Group.class, "progress", Group.class,
				"rewardGroup", Group.class, "topGroup", Group.class, "watchAd", IconTextImageButton.class, "cursor", Image.class,
				"giftBox", Image.class, "n1", Image.class, "n2", Image.class, "n3", Image.class, "n4", Image.class, "n5", Image.class,
				"star", Image.class, "close", ImageButton.class, "next", TextImageButton.class, "progressBar", NinePatchProgressBar.class);
	}

	@Test
	public void boosterUnlockAndEndlessTreasures() {
		LayoutTest.check("ui/dialog/game/booster_unlock_dialog.xml", "descLabel", Label.class, "titleLabel", Label.class,
				"img", Image.class, "close", ImageButton.class, "confirm", TextImageButton.class);
		LayoutTest.check("ui/dialog/game/endless_treasures_dialog.xml", "timeLabel", Label.class, "bottomGroup", Group.class,
				"contentGroup", Group.class, "group1", Group.class, "group2", Group.class, "group3", Group.class, "group4", Group.class,
				"group5", Group.class, "group6", Group.class, "tabGroup", Group.class, "timeGroup", Group.class,
				"titleGroup", Group.class, "close", Image.class);
		// Both endless treasure item templates must carry buy, contentGroup and lock.
		for (String item : new String[] {"endlessTreasureItem", "endlessTreasureItem2"}) {
			HomePageLayoutTest.template(item, "buy", TextImageButton.class, "contentGroup", Group.class, "lock", Image.class);
		}
		HomePageLayoutTest.template("simpleRewardItem2", "numLabel", Label.class, "img", Image.class);
		// The rows the dialog lists: free ones, and paid ones that name their treasure pack.
		ArrayList<?> treasures = RewardUtils.getEndlessRewards();
		// Seven rows in all: the first must be enabled, and the second must be treasure_pack1
		// carrying five items.
		assertEquals(7, treasures.size());
		assertTrue(((BuyTreasureEntry) treasures.get(0)).enabled);
		assertEquals(BuyTreasureType.treasure_pack1, ((BuyTreasureEntry) treasures.get(1)).type);
		assertEquals(5, ((BuyTreasureEntry) treasures.get(1)).items.size());
	}
}
