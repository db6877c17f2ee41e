/*
 * Checks, under the headless setup from LayoutTest.start, that the home page, merge page and room
 * 1 layouts build and that each name the code looks up exists with the expected type. Layouts are
 * built by path through LayoutTest.check. Templates are taken by key through template.
 * home_templates.xml is loaded through the registry before the first template call, so the keys
 * can be found. The last part drives SpineActor skins and animations and reads cached actions,
 * actors and effects, and only an exception or a null result can fail it.
 */
package services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.DecrNinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import org.junit.BeforeClass;
import org.junit.Test;

import app.asset.AssetCache;
import app.barcode.aztec.GameUtils;
import app.battle.MergeHelper;

/**
 * Builds the home page (MainPage), its merge page and room 1 through the registry, and the
 * templates its widgets copy, and finds each name the code looks up with the type it casts to.
 */
public class HomePageLayoutTest {
	@BeforeClass
	public static void start() {
		// LayoutTest.start creates the headless application, roots file access at the assets and
		// sets LayoutTest.registry; without it, the registry calls below have nothing to work
		// with.
		LayoutTest.start();
	}

	/** Builds the template and finds each name in it with its type. */
	static void template(String key, Object... namesAndTypes) {
		// The key must give a Group. Any other value fails with ClassCastException, and null fails
		// on findActor with a NullPointerException instead of an assertion message.
		Group group = (Group) GameUtils.getObject(key);
		// Arguments alternate name and Class, so the index steps by 2. With an odd count, the last
		// name is still looked up, and then reading its missing type throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < namesAndTypes.length; i += 2) {
			// findActor searches the whole tree below the root, not only its direct children, and
			// returns the first match it finds. With a repeated name, only that first actor is
			// checked.
			Actor actor = group.findActor((String) namesAndTypes[i]);
			assertNotNull(key + ": " + namesAndTypes[i], actor);
			// isInstance accepts subclasses, so any Group subclass passes a Group.class check. On
			// failure, the message gives the simple name of the class actually found.
			assertTrue(key + ": " + namesAndTypes[i] + " is a " + actor.getClass().getSimpleName(), ((Class<?>) namesAndTypes[i + 1]).isInstance(actor));
		}
	}

	@Test
	public void homePage() {
		// Pairs are checked in order, so the first missing or mistyped name ends the test and the
		// names after it go unchecked.
		LayoutTest.check("ui/page/main_page.xml", "attackBtnGroup", Group.class, "buttonGroup", Group.class, "itemGroup", Group.class,
				"leftGroup", Group.class, "levelGroup", Group.class, "mergeBtnGroup", Group.class, "profileGroup", Group.class,
				"rightGroup", Group.class, "roomGroup", Group.class, "topGroup", Group.class, "back", Image.class, "setting", ImageButton.class);
		LayoutTest.check("ui/page/merge_page.xml", "lblRoomNumber", Label.class, "islandGroup", Group.class, "itemInfoGroup", Group.class,
				"leftGroup", Group.class, "mergeButtonGroup", Group.class, "msgGroup", Group.class, "navGroup", Group.class,
				"numberGroup", Group.class, "producerGroup", Group.class, "reminderGroup", Group.class, "rightGroup", Group.class,
				"roomGroup", Group.class, "btnBook", Image.class, "btnLottery", Image.class, "next", Image.class, "prev", Image.class);
		// The path comes from MergeHelper for room number 1, so only that room's layout is checked
		// here.
		LayoutTest.check(MergeHelper.getRoomLayoutPath(1), "mergeContentGroup", Group.class, "mergeGroup", Group.class);

		// The returned group is discarded. The call is made for loading the template keys read by
		// GameUtils.getObject below, so it must come before the first template call.
		LayoutTest.registry.getGroup("ui/template/home_templates.xml");
		template("MainSiderBtn", "lbName", Label.class, "tagImg", Image.class, "spine", SpineActor.class);
		template("btnMoreGames", "tagImg", Image.class, "spine", SpineActor.class);
		template("btnAttack", "tagImg", Image.class);
		template("btnMerge", "tagImg", Image.class);
		// difficultGroup and difficultyGroup are two distinct names, and both are checked as they
		// stand.
		template("btnLevel", "btnLevel1", TextImageButton.class, "btnLevel2", TextImageButton.class, "difficultGroup", Group.class,
				"difficultyGroup", Group.class, "normalGroup", Group.class, "difficultyLabelBg", Image.class, "difficultyLabel", Label.class);
		template("ProfilePanel", "lblGrade", Label.class, "progressLabel", Label.class, "gradeGroup", Group.class, "headGroup", Group.class,
				"progressGroup", Group.class, "giftBox", Image.class, "head", Image.class, "vip", Image.class, "nameLabel", Label.class,
				"progressBar", NinePatchProgressBar.class);
		template("myEnergyItem", "label", Label.class, "icon", Image.class, "timeGroup", Group.class, "timeLabel", Label.class, "fullLabel", Label.class);
		template("BtnMsg", "numLabel", Label.class, "redDotGroup", Group.class, "btnMsg", Image.class);
		template("BtnIsland2", "btnMsg", Image.class, "tagImg", Image.class);
		template("btnMergeReminder", "lblProgress", Label.class, "commingSoonGroup", Group.class, "notOkGroup", Group.class, "okGroup", Group.class,
				"lblCommingSoon", Label.class, "lblNewIsland", Label.class, "lblTitle", Label.class, "progressBar", NinePatchProgressBar.class);
		template("producerView", "lblTest", Label.class, "groupA", Group.class, "groupB", Group.class, "groupC", Group.class,
				"itemsGroup", Group.class, "shieldGroup", Group.class, "storageGroup", Group.class, "back", ImageButton.class);
		template("storeHouse", "lblStorage", Label.class, "spine", SpineActor.class);
		template("producerItem", "lblCapacity", Label.class, "lblTime", Label.class, "openGroup", Group.class, "timeGroup", Group.class,
				"bg", Image.class, "energy", Image.class, "lock", Image.class, "ok", Image.class, "producer", Image.class,
				"progress", NinePatchProgressBar.class, "light", SpineActor.class);
		template("itemInfoView", "lblInfo", Label.class, "lblTitle", Label.class, "imgGroup", Group.class, "delete", IconTextImageButton.class,
				"sell", IconTextImageButton.class, "bg", Image.class);
		template("ShieldPanel", "bg", Image.class, "shield1", Image.class, "shield2", Image.class, "shield3", Image.class);
		template("FirePoint", "extinguisherGroup", Group.class, "fireExtinguisher", Image.class, "spine", SpineActor.class);
		template("gridElement", "eleGroup", Group.class, "fences", Image.class, "maxLevelTag", Image.class, "coveringTile", SpineActor.class);
		template("countdownElement", "progress", DecrNinePatchProgressBar.class, "lblTime", Label.class);
		// The four frame templates share one inner name, tile, so one loop checks that each holds
		// an Image under it.
		for (String frame : new String[] {"tileTargetFrame", "tileTargetFrame2T", "tileTargetFrame2B", "tileTargetFrame4"}) {
			template(frame, "tile", Image.class);
		}
		// The entry flow's reward dialog (the daily reward on a first show) and its reward views.
		LayoutTest.check("ui/dialog/common/common_reward_dialog.xml", "g1", Group.class, "g2", Group.class, "g3", Group.class,
				"g4", Group.class, "g5", Group.class, "g6", Group.class, "g7", Group.class, "g8", Group.class, "g9", Group.class,
				"titleGroup", Group.class, "receive", TextImageButton.class, "titleLabel", Label.class, "gift", SpineActor.class);
		template("rewardItem", "numLabel", Label.class, "img", Image.class);
		// The room picker the island buttons open, and its rows.
		LayoutTest.check("ui/dialog/merge/select_room_dialog.xml", "bottomGroup", Group.class, "contentGroup", Group.class,
				"topGroup", Group.class, "btnReceiveAll", IconTextImageButton.class, "bg", Image.class, "close", ImageButton.class);
		template("roomMinimapCominSoon", "lblNumber", Label.class, "lockGroup", Group.class, "nameGroup", Group.class, "lock", Image.class);
		template("roomMinimap", "lblCash", Label.class, "lblNumber", Label.class, "bgFinished", Group.class, "bgGroup", Group.class,
				"bgNormal", Group.class, "lockGroup", Group.class, "openGroup", Group.class, "remindGroup", Group.class, "bg", Image.class,
				"direct", Image.class, "iconCash", Image.class, "iconNew", Image.class, "iconRepair", Image.class, "lock", Image.class,
				"ok", Image.class, "roomImg", Image.class, "btnView", TextImageButton.class);
		// The storage the merge page's store opens, and its slots.
		LayoutTest.check("ui/dialog/merge/storage_dialog.xml", "contentGroup", Group.class, "titleGroup", Group.class, "close", ImageButton.class);
		template("storageItem", "imgGroup", Group.class, "bg", Image.class);
		template("storageAddItem", "buy", IconTextImageButton.class, "bg", Image.class, "lblText", Label.class);
		// findActor has a generic return type, so the assignment casts implicitly, and a spine
		// actor of another class throws ClassCastException here.
		SpineActor sider = ((Group) GameUtils.getObject("MainSiderBtn")).findActor("spine");
		// No assertion follows in this block, so only an exception thrown by setSkin or
		// setAnimation can fail the test for these names.
		for (String skin : new String[] {"trophy", "island", "ponyRace", "chips", "task", "seasonPass", "oncePack", "endlessTreasure", "vip", "removeAds"}) {
			sider.setSkin(skin);
		}
		sider.setAnimation("active", true);
		sider.setAnimation("touch", false);
		// instanceof is false for null, so a missing flyCash2 fails this check just as an actor of
		// another type does.
		assertTrue(GameUtils.getActor("flyCash2") instanceof Image);
		// Only presence is checked: the action cached under this name must be non-null.
		assertNotNull(AssetCache.getInstance().streamCache.getAction("common/DialogShow"));
		// The cloud a producer's new piece and a merge show on the board.
		for (String animation : new String[] {"create", "merge", "explode"}) {
			// A separate obtain call is made for each animation name. A null result would throw
			// NullPointerException on setAnimation, and that is the only failure this loop can
			// show.
			AssetCache.getInstance().musicCache.obtain("merge/cloud", 1f).setAnimation(animation, false);
		}
	}
}
