/*
 * Checks that the merge page's dialogs build with each named actor of the expected type and that
 * the templates they copy hold their names. Layouts go through LayoutTest.check, and keyed
 * templates go through HomePageLayoutTest.template. merge_templates.xml is loaded once in start,
 * after LayoutTest.start, so the keys can be found. The lottery test also checks that each
 * multiplier label has its own texture region and that the reward map has an entry for every
 * reward type. islandAndRoomRewards also checks that three reward config types have rewards.
 */
package services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static services.HomePageLayoutTest.template;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.lorrolix.common.scene2d.ui.actors.DecrNinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import org.junit.BeforeClass;
import org.junit.Test;

import app.asset.AssetCache;
import app.barcode.aztec.GameUtils;
import app.lottery.LotteryRewardManager;
import app.lottery.LotteryRewards;
import app.model.RewardRegistry;
import cn.lorrolix.lottery.LotteryRewardType;
import cn.lorrolix.reward.RewardConfigType;

import java.util.HashMap;

/**
 * Builds the merge page's dialogs through the registry, and the templates they copy, and finds
 * each name the code looks up with the type it casts to.
 */
public class MergeDialogLayoutTest {
	@BeforeClass
	public static void start() {
		// Must come first, because it sets the registry that the next line uses.
		LayoutTest.start();
		// The returned group is discarded; only its load matters for the template keys in every
		// test.
		LayoutTest.registry.getGroup("ui/template/merge_templates.xml");
	}

	@Test
	public void helpBook() {
		// llbName is checked as it stands.
		LayoutTest.check("ui/dialog/merge/help_book_dialog.xml", "lblLevel", Label.class, "llbName", Label.class, "contentGroup", Group.class,
				"infoGroup", Group.class, "tabGroup", Group.class, "titleGroup", Group.class, "close", ImageButton.class);
		// helTabBtn is the key as it stands.
		template("helTabBtn", "imgGroup", Group.class, "off", Image.class, "on", Image.class);
		for (String item : new String[] {"elementHelpItem", "producerHelpItem"}) {
			// Both help item templates share one set of six names.
			template(item, "bgGroup", Group.class, "imgGroup", Group.class, "bg", Image.class, "direct", Image.class, "lock", Image.class, "select", Image.class);
		}
		template("elementHelpItem2", "bgGroup", Group.class, "imgGroup", Group.class, "bg", Image.class);
		template("producerInfoItem", "producer", Image.class);
		for (String line : new String[] {"sepLineProduces", "sepLineProducesNextLevel", "sepLineGenerated"}) {
			// Only presence: each separator key must give a non-null actor.
			assertNotNull(line, GameUtils.getActor(line));
		}
	}

	@Test
	public void lottery() {
		LayoutTest.check("ui/dialog/lottery/lottery_dialog.xml", "lblChips", Label.class, "lblCost", Label.class, "lblProgress", Label.class,
				"lblMsgInfo", Label.class, "bg", Group.class, "chipsGroup", Group.class, "contentGroup", Group.class, "group1", Group.class,
				"group2", Group.class, "group3", Group.class, "groupCost", Group.class, "msgGroup", Group.class, "msgInfoGroup", Group.class,
				"myInfoGroup", Group.class, "play", Group.class, "progressGroup", Group.class, "shieldGroup", Group.class,
				"btnMultiple", Image.class, "headImg", Image.class, "imgKey", Image.class, "msgHeadImg", Image.class, "playOff", Image.class,
				"playOn", Image.class, "rewardBox", Image.class, "add", ImageButton.class, "close", ImageButton.class,
				"progressBar", NinePatchProgressBar.class);
		template("item777", "img", Image.class, "img2", Image.class);
		// A win's reward, the news its message button opens and their lines.
		LayoutTest.check("ui/dialog/lottery/lottery_reward_dialog.xml", "multipleLabel", Label.class, "numLabel", Label.class,
				"multipleGroup", Group.class, "img", Image.class);
		LayoutTest.check("ui/dialog/lottery/attack_news_dialog.xml", "contentGroup", Group.class, "titleGroup", Group.class,
				"btnDelete", ImageButton.class, "close", ImageButton.class, "lbl_no_news", Label.class);
		template("MsgLine", "lblTime", Label.class, "infoLabel", Label.class, "nameLabel", Label.class, "headImg", Image.class,
				"iconBg", Image.class, "iconImg", Image.class, "redDot", Image.class);
		// A missing region falls back to the shared no-picture placeholder.
		for (String label : LotteryRewards.multiplierLabels) {
			// assertNotSame compares references: each label's region must be a different object
			// from the one returned for the placeholder path. The label itself serves as the
			// failure message.
			assertNotSame(label, AssetCache.getInstance().textureCache.getRegion("777/none"), AssetCache.getInstance().textureCache.getRegion(label));
		}
		// The weighted table holds each reward type and the no-win entry.
		HashMap<?, ?> weights = LotteryRewardManager.getInstance().rewardMap;
		// containsKey(1000) looks up a boxed Integer, so a map keyed by another numeric type would
		// miss it. The same applies to the index values in the loop below.
		assertTrue(weights.containsKey(1000));
		// Every LotteryRewardType constant must have its index as a key, so a new constant needs a
		// matching entry in the map.
		for (LotteryRewardType type : LotteryRewardType.values()) {
			assertTrue(type.name(), weights.containsKey(type.index));
		}
	}

	@Test
	public void buyEnergy() {
		LayoutTest.check("ui/dialog/merge/buy_energy_dialog.xml", "numLabel", Label.class, "buyGroup", Group.class, "dialogGroup", Group.class,
				"imgGroup", Group.class, "buy", IconTextImageButton.class, "obj2", Image.class, "close", ImageButton.class,
				"ok", TextImageButton.class, "lblTitle", Label.class);
	}

	@Test
	public void islandAndRoomRewards() {
		LayoutTest.check("ui/dialog/merge/island_finished_dialog.xml", "imgGroup", Group.class, "titleGroup", Group.class, "img", Image.class,
				"btnReceive", TextImageButton.class, "lblTitle", Label.class);
		LayoutTest.check("ui/dialog/merge/unlock_new_room_dialog.xml", "imgGroup", Group.class, "img", Image.class, "close", ImageButton.class,
				"ok", TextImageButton.class, "lblTitle", Label.class);
		LayoutTest.check("ui/dialog/merge/new_landmark_dialog.xml", "imgGroup", Group.class, "titleGroup", Group.class,
				"receive", TextImageButton.class, "lblTitle", Label.class);
		for (RewardConfigType type : new RewardConfigType[] {RewardConfigType.merge_reward, RewardConfigType.merge_landmark_reward, RewardConfigType.lottery_progress_reward}) {
			// A null list from getRewards would throw NullPointerException here instead of failing
			// the assertion with the type's name.
			assertFalse(type.name(), RewardRegistry.getInstance().getRewards(type).isEmpty());
		}
	}

	@Test
	public void bubbles() {
		// progressBar must be a DecrNinePatchProgressBar in both bubble dialogs, unlike the
		// NinePatchProgressBar checked in the lottery dialog.
		LayoutTest.check("ui/dialog/merge/magic_bubble_dialog.xml", "progressBar", DecrNinePatchProgressBar.class, "lblProgress", Label.class,
				"adGroup", Group.class, "buyGroup", Group.class, "contentGroup", Group.class, "itemsGroup", Group.class, "progressGroup", Group.class,
				"titleGroup", Group.class, "btnBuy", IconTextImageButton.class, "btnWatchAd", IconTextImageButton.class, "close", ImageButton.class);
		template("MergeADRewardPanel", "lblLv", Label.class, "lblNumber", Label.class, "bg1", Group.class, "bg2", Group.class, "bg3", Group.class,
				"bg4", Group.class, "imgGroup", Group.class, "ok", Image.class);
		// Checks the same progress and button names as the magic bubble dialog but omits its ad,
		// buy and items groups.
		LayoutTest.check("ui/dialog/merge/rewarded_bubble_element_dialog.xml", "progressBar", DecrNinePatchProgressBar.class, "lblLv", Label.class,
				"lblProgress", Label.class, "contentGroup", Group.class, "imgGroup", Group.class, "progressGroup", Group.class, "titleGroup", Group.class,
				"btnBuy", IconTextImageButton.class, "btnWatchAd", IconTextImageButton.class, "close", ImageButton.class);
	}
}
