/*
 * Checks the lottery's cannon and shovel layouts, the repair dialog and the news detail. Each is
 * checked through LayoutTest, which builds a layout by path from a registry. Each name that
 * follows must be found as an actor of the class paired with it. The attack templates are loaded
 * once before the tests so template lookups can find them. The Spines that the code animates are
 * fetched from the asset cache, each at scale 1f. Every animation name the code uses is then set
 * on the matching Spine. The cannon test first reads one localized string, which confirms the
 * English strings are loaded.
 */
package services;

import static org.junit.Assert.assertEquals;
import static services.HomePageLayoutTest.template;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import org.junit.BeforeClass;
import org.junit.Test;

import app.asset.AssetCache;
import app.resources.LocalizedStrings;

/**
 * Builds the dialogs of the lottery's cannon and shovel (matching, the rival's room, the reward),
 * the repair dialog and the news' detail through the registry, and the templates they copy, and
 * finds each name the code looks up with the type it casts to.
 */
public class AttackLayoutTest {
	@BeforeClass
	public static void start() {
		LayoutTest.start();
		// Loaded here so that both template() and the dialogs that copy these templates find them
		// in the registry.
		LayoutTest.registry.getGroup("ui/template/attack_templates.xml");
	}

	/** Plays each animation the code names on a Spine. */
	static void play(SpineActor spine, String... animations) {
		// The animations are set one after another on the same Spine, so only the last one stays
		// set.
		for (String animation : animations) spine.setAnimation(animation, false);
	}

	@Test
	public void cannon() {
		assertEquals("Finding an opponent", LocalizedStrings.get("vpk/pk_label_matching"));
		// After the layout path, the arguments come in pairs: an actor name, then the class that
		// actor must have.
		LayoutTest.check("ui/dialog/lottery/attack_matching_dialog.xml", "lblName", Label.class, "titleLabel", Label.class,
				"headGroup", Group.class, "nameGroup", Group.class, "imgHead", Image.class, "spineCannon", SpineActor.class);
		LayoutTest.check("ui/dialog/lottery/attack_main_dialog.xml", "lblTotalCash", Label.class, "multipleLabel", Label.class,
				"lblName", Label.class, "cannonGroup", Group.class, "infoGroup", Group.class, "multipleGroup", Group.class,
				"roomGroup", Group.class, "imgHead", Image.class, "close", ImageButton.class, "spineCannon", SpineActor.class);
		// These three animations are set on the cannon Spine inside the main dialog, not on a
		// separate copy from the cache.
		play(LayoutTest.registry.getGroup("ui/dialog/lottery/attack_main_dialog.xml").findActor("spineCannon"), "open", "idle", "explode");
		// The bomb, shield and extinguisher each need "create". The extinguisher also needs
		// "idle", which is set just below.
		for (String spine : new String[] {"merge/cannonBomb", "merge/shield", "merge/extinguisher"}) {
			play(AssetCache.getInstance().musicCache.obtain(spine, 1f), "create");
		}
		play(AssetCache.getInstance().musicCache.obtain("merge/extinguisher", 1f), "idle");
		// AttackTarget is only looked up, with no named actors inside it to check. DiggingCash
		// must contain a Label called lblNum.
		template("AttackTarget");
		template("DiggingCash", "lblNum", Label.class);
		LayoutTest.check("ui/dialog/lottery/attack_reward_dialog.xml", "multipleLabel", Label.class, "numLabel", Label.class,
				"multipleGroup", Group.class, "rewardGroup", Group.class, "title1", Group.class, "title2", Group.class,
				"title3", Group.class, "img", Image.class, "receive", Label.class);
	}

	@Test
	public void shovel() {
		LayoutTest.check("ui/dialog/lottery/digging_matching_dialog.xml", "lblName", Label.class, "titleLabel", Label.class,
				"headGroup", Group.class, "nameGroup", Group.class, "imgHead", Image.class);
		LayoutTest.check("ui/dialog/lottery/digging_main_dialog.xml", "lblTotalCash", Label.class, "lblDigs", Label.class,
				"lblName", Label.class, "imgHead", Image.class, "imgShovel", Image.class, "roomGroup", Group.class,
				"infoGroup", Group.class, "close", ImageButton.class);
		// The shovel dialog's target template, and the "explode" and "idle" animations of the
		// digging Spine.
		template("DigTarget");
		play(AssetCache.getInstance().musicCache.obtain("merge/diggingShovel", 1f), "explode", "idle");
	}

	@Test
	public void repairAndNews() {
		// In the repair dialog both the ad button and the repair button are IconTextImageButtons.
		LayoutTest.check("ui/dialog/lottery/repair_dialog.xml", "imgGroup", Group.class, "btnAd", IconTextImageButton.class,
				"btnRepair", IconTextImageButton.class, "close", ImageButton.class, "titleLabel", Label.class);
		// The news detail needs a revenge button and an "avenged" label, plus its message line,
		// title and icons.
		LayoutTest.check("ui/dialog/lottery/attack_news_detail_dialog.xml", "lblTime", Label.class, "infoLabel", Label.class,
				"nameLabel", Label.class, "MsgLine", Group.class, "titleGroup", Group.class, "headImg", Image.class,
				"iconBg", Image.class, "iconImg", Image.class, "close", ImageButton.class, "btnRevenge", TextImageButton.class,
				"lblAvenged", Label.class);
	}
}
