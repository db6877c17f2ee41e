/*
 * JUnit tests that take each layout under ui/dialog/common/ in turn and hand LayoutTest.check its
 * path followed by actor names, each name paired with a class. Class setup runs once: it starts
 * LayoutTest and fetches the common templates layout through its registry before any test runs.
 * selectLanguageDialog is the only test that also reads a template, languageItem, through
 * HubLayoutTest.template. Apart from that setup and the DIR prefix, the tests share nothing in
 * this class.
 */
package services;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Builds the common dialogs' layouts (profile, head, tier, settings, language, redeem code, more
 * games, no network, level-up pack, weekly reward, second reward dialog) and the template the
 * language dialog copies, and finds each name the code looks up with the type it casts to.
 */
public class CommonDialogLayoutTest {
	/**
	 * Folder prefix for every layout path below; it ends in a slash so a bare file name can be
	 * appended.
	 */
	static final String DIR = "ui/dialog/common/";

	/**
	 * Runs once for the class, before any test. LayoutTest.start is called first, and the
	 * templates layout is then fetched through LayoutTest.registry; the returned group is not
	 * kept.
	 */
	@BeforeClass
	public static void start() {
		LayoutTest.start();
		LayoutTest.registry.getGroup("ui/template/common_templates.xml");
	}

	@Test
	public void profileDialog() {
		// After the path, the arguments alternate between a name and a class. Here 23 such pairs
		// cover labels, groups, images and both button kinds.
		LayoutTest.check(DIR + "profile_dialog.xml", "challengeLevelLabel", Label.class, "coinLabel", Label.class, "dashLabel", Label.class,
				"idlLabel", Label.class, "lblGrade", Label.class, "passLevelLabel", Label.class, "pkLabel", Label.class,
				"starLabel", Label.class, "nameLabel", Label.class, "connectGroup", Group.class, "headGroup", Group.class,
				"tierGroup", Group.class, "facebook", Image.class, "google", Image.class, "head", Image.class, "img", Image.class,
				"vip", Image.class, "close", ImageButton.class, "copy", ImageButton.class, "editName", ImageButton.class,
				"connect", TextImageButton.class, "editHead", TextImageButton.class, "logout", TextImageButton.class);
	}

	@Test
	public void selectHeadDialog() {
		LayoutTest.check(DIR + "select_head_dialog.xml", "contentGroup", Group.class, "ok", Image.class, "close", ImageButton.class,
				"confirm", TextImageButton.class);
	}

	@Test
	public void tierDialog() {
		LayoutTest.check(DIR + "tier_dialog.xml", "tierLabel", Label.class, "passLevelLabel", Label.class, "close", ImageButton.class);
	}

	@Test
	public void settingDialog() {
		LayoutTest.check(DIR + "setting_dialog.xml", "idLabel", Label.class, "version", Label.class, "title", Label.class,
				"bottomGroup", Group.class, "centerGroup", Group.class, "connectGroup", Group.class, "language", Group.class,
				"menu", Group.class, "music", Group.class, "privacyPolicy", Group.class, "profile", Group.class,
				"profileGroup", Group.class, "redeemCode", Group.class, "sound", Group.class, "topGroup", Group.class,
				"facebook", Image.class, "google", Image.class, "switchMusic", Image.class, "switchSound", Image.class,
				"close", ImageButton.class, "connect", TextImageButton.class);
	}

	@Test
	public void selectLanguageDialog() {
		LayoutTest.check(DIR + "select_language_dialog.xml", "contentGroup", Group.class, "close", ImageButton.class);
		// The languageItem template is checked through HubLayoutTest's helper, with the same
		// alternating name and class arguments, after the templates layout has been fetched in
		// start.
		HubLayoutTest.template("languageItem", "label", Label.class, "img", Image.class, "ok", Image.class);
	}

	@Test
	public void redeemCodeDialog() {
		// In this layout, close is checked as an Image rather than an ImageButton as in most
		// dialogs of this class, and submit as a TextImageButton.
		LayoutTest.check(DIR + "redeem_code_dialog.xml", "textLabel", Label.class, "msgLabel", Label.class, "msgGroup", Group.class,
				"textGroup", Group.class, "close", Image.class, "submit", TextImageButton.class);
	}

	@Test
	public void moreGamesDialog() {
		LayoutTest.check(DIR + "more_games_dialog.xml", "labelBF", Label.class, "labelBLW", Label.class, "labelBSF", Label.class,
				"labelBW", Label.class, "labelCP", Label.class, "labelLW", Label.class, "labelPW", Label.class, "labelTW", Label.class,
				"bf", Group.class, "blw", Group.class, "bsf", Group.class, "bw", Group.class, "lw", Group.class, "pw", Group.class,
				"trw", Group.class, "tw", Group.class, "new", Image.class);
	}

	@Test
	public void noNetworkDialog() {
		LayoutTest.check(DIR + "no_network_dialog.xml", "close", ImageButton.class, "confirm", TextImageButton.class);
	}

	@Test
	public void packRewardDialog() {
		LayoutTest.check(DIR + "pack_reward_dialog.xml", "gradeLabel", Label.class, "receive", TextImageButton.class, "close", ImageButton.class);
	}

	@Test
	public void weeklyRewardDialog() {
		LayoutTest.check(DIR + "weekly_reward_dialog.xml", "lblRank", Label.class, "rankGroup", Group.class, "titleGroup", Group.class,
				"receive", TextImageButton.class, "lblInfo", Label.class, "lblTitle", Label.class);
	}

	@Test
	public void commonRewardDialog2() {
		// g1 to g9 are nine Groups. In this layout receive is checked as a Label, whereas
		// pack_reward_dialog checks receive as a TextImageButton.
		LayoutTest.check(DIR + "common_reward_dialog2.xml", "g1", Group.class, "g2", Group.class, "g3", Group.class, "g4", Group.class,
				"g5", Group.class, "g6", Group.class, "g7", Group.class, "g8", Group.class, "g9", Group.class,
				"titleGroup", Group.class, "receive", Label.class, "titleLabel", Label.class);
	}
}
