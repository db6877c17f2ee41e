/*
 * Checks, under the headless setup from LayoutTest.start, that the hub's main screen, four pages
 * and three common dialogs build. For each, it also checks that every name the code looks up
 * exists with the type it is cast to. Each test passes a layout path to LayoutTest.check and then
 * checks the templates that layout copies through template, which reads them by key from
 * GameUtils.getObject. hub.xml is loaded once in start, before any test runs, so those keys can be
 * found. mainScreen also builds a MainMenuBar directly and drives each button's selection and
 * animations.
 */
package services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.GrayGroup;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import org.junit.BeforeClass;
import org.junit.Test;

import app.barcode.aztec.GameUtils;
import app.mainmenu.MainMenuBar;

/**
 * Builds the hub's layouts (MainScreen, its bottom bar, four of its pages, the dialogs the
 * pages open: purchase failed, cups, weekly rewards) and the templates they copy, and finds
 * each name the code looks up with the type it casts to.
 */
public class HubLayoutTest {

	@BeforeClass
	public static void start() {
		// Must come first, because it sets LayoutTest.registry, which the next line uses.
		LayoutTest.start();
		// Templates are indexed from the loaded layouts, as the LogoScreen group loads ui/template.
		LayoutTest.registry.getGroup("ui/template/hub.xml");
	}

	/**
	 * Arguments alternate name and Class, stepping by 2, and isInstance lets subclasses pass. An
	 * odd count throws ArrayIndexOutOfBoundsException after the last name is found.
	 */
	static void template(String key, Object... namesAndTypes) {
		// A value that is not a Group fails with ClassCastException, and a null value fails on
		// findActor with a NullPointerException rather than an assertion message.
		Group root = (Group) GameUtils.getObject(key);
		for (int i = 0; i < namesAndTypes.length; i += 2) {
			Actor actor = root.findActor((String) namesAndTypes[i]);
			assertNotNull(key + ": " + namesAndTypes[i], actor);
			assertTrue(key + ": " + namesAndTypes[i] + " is a " + actor.getClass().getSimpleName(), ((Class<?>) namesAndTypes[i + 1]).isInstance(actor));
		}
	}

	@Test
	public void mainScreen() {
		LayoutTest.check("ui/screen/main_screen.xml", "bottomGroup", Group.class, "pageGroup", Group.class, "bg", Image.class);
		// The bar as MainScreen builds it: five buttons, each with its own skin, Home selected.
		MainMenuBar bar = new MainMenuBar();
		// assertSame compares references: the button at index 2 must be the selected object right
		// after construction.
		assertSame(bar.btns[2], bar.selected);
		for (int i = 0; i < bar.btns.length; i++) {
			assertNotNull(bar.btns[i].views.a);
			// Index 2 gets setSelected(false) and every other button gets setSelected(true), so
			// both states are driven across the five buttons.
			bar.btns[i].setSelected(i != 2);
			// The cast throws ClassCastException if that view is not a SpineActor.
			SpineActor spine = (SpineActor) bar.btns[i].views.d;
			// No assertion follows, so only an exception from setAnimation for one of the four
			// names can fail the loop.
			for (String animation : new String[] {"idle", "open", "active", "close"}) spine.setAnimation(animation, false);
		}
		// lines must have at least four entries, or ArrayIndexOutOfBoundsException is thrown, and
		// the fourth entry must be non-null.
		assertNotNull(bar.lines[3]);
	}

	@Test
	public void shopPage() {
		LayoutTest.check("ui/page/shop_page.xml", "bottomGroup", Group.class, "centerGroup", Group.class, "contentGroup1", Group.class,
				"contentGroup2", Group.class, "itemGroup", Group.class, "tabGroup", Group.class, "topGroup", Group.class, "bg", Image.class);
		template("shopTabBtn", "img", Image.class, "off", Image.class, "on", Image.class, "tagImg", Image.class);
		// Actor.class matches any actor, so for icon only its presence is checked, not a specific
		// type.
		template("myCoinItem", "icon", Actor.class, "label", Label.class);
		template("myCashItem", "icon", Actor.class, "label", Label.class);
		// Both pack lines must hold the same seventeen names, so one list checks each key.
		for (String line : new String[] {"buyPackLine", "oncePackLine"}) {
			template(line, "labelBoosterA", Label.class, "labelBoosterB", Label.class, "labelBoosterC", Label.class, "labelCash", Label.class,
					"labelCoin", Label.class, "labelEnergy", Label.class, "labelPreBoosterA", Label.class, "labelPreBoosterB", Label.class,
					"labelPreBoosterC", Label.class, "buy", TextImageButton.class, "offLabel", Label.class, "contentGroup", Group.class,
					"offGroup", Group.class, "tagGroup", Group.class, "tagBg", Image.class, "tagLabel", Label.class, "titleLabel", Label.class);
		}
		// The coin and cash purchase lines share one set of names.
		for (String line : new String[] {"buyCoinLine", "buyCashLine"}) {
			template(line, "coinsLabel", Label.class, "buy", TextImageButton.class, "tagLabel", Label.class, "numGroup", Group.class,
					"tagGroup", Group.class, "img", Image.class, "tagBg", Image.class);
		}
		// The free coin and cash lines share one set of names. letfTimesGroup is checked as it
		// stands.
		for (String line : new String[] {"freeCoinLine", "freeCashLine"}) {
			template(line, "coinsLabel", Label.class, "numLabel", Label.class, "letfTimesGroup", Group.class, "numGroup", Group.class,
					"tagGroup", Group.class, "noAd", IconTextImageButton.class, "watchAd", IconTextImageButton.class, "img", Image.class,
					"reminder", Image.class, "tagBg", Image.class);
		}
		template("buyVipLine", "buy", TextImageButton.class);
		template("removeAdLine", "buy", TextImageButton.class);
	}

	@Test
	public void rankPage() {
		LayoutTest.check("ui/page/rank_page.xml", "bottomGroup", Group.class, "centerGroup", Group.class, "contentGroup", Group.class,
				"myInfoGroup", Group.class, "networkErrorGroup", Group.class, "noDataGroup", Group.class, "subTabGroup", Group.class,
				"tabGroup", Group.class, "topGroup", Group.class, "bg", Image.class, "loading", Image.class, "giftbox", ImageButton.class,
				"retry", TextImageButton.class, "titleLabel", Label.class);
		template("rankTabBtn", "img", Image.class, "off", Image.class, "on", Image.class, "tagImg", Image.class, "tagNew", Image.class);
		template("RankTimeTabButton", "lblTime", Label.class, "timeGroup", Group.class, "off", Image.class, "on", Image.class, "tagNew", Image.class);
		template("RankHistoryTabButton", "off", Image.class, "on", Image.class);
		// All five leaderboard rows must hold the same eight names. The Me row is checked again
		// below for the names only it carries.
		for (String line : new String[] {"leaderboardLine", "leaderboardLine1", "leaderboardLine2", "leaderboardLine3", "leaderboardLineMe"}) {
			template(line, "levelLabel", Label.class, "rankLabel", Label.class, "nameLabel", Label.class, "crownImg", Image.class,
					"giftbox", Image.class, "headImg", Image.class, "iconImg", Image.class, "rowBg", Image.class);
		}
		// Actor.class accepts any type, so edit and loginGroup are checked only for presence.
		template("leaderboardLineMe", "edit", Actor.class, "loginGroup", Actor.class);
	}

	@Test
	public void dailyPage() {
		// normalGrouop is checked as it stands. playGroup must be a GrayGroup, so a plain Group
		// there fails.
		LayoutTest.check("ui/page/daily_page.xml", "countLabel", Label.class, "timeLabel", Label.class, "lblLockInfo", Label.class,
				"bottomGroup", Group.class, "centerGroup", Group.class, "contentGroup", Group.class, "dailyTicketGroup", Group.class,
				"dayGroup", Group.class, "lockGroup", Group.class, "normalGrouop", Group.class, "playGroup", GrayGroup.class,
				"topGroup", Group.class, "bg", Image.class, "tagNewGuess", Image.class, "cups", ImageButton.class,
				"left", ImageButton.class, "right", ImageButton.class, "startDaily", TextImageButton.class);
		template("challengeDayItem", "cashLabel", Label.class, "infoLabel", Label.class, "numLabel", Label.class, "cashGroup", Group.class,
				"circleProgressGroup", Group.class, "infoGroup", Group.class, "currSelectBg", Image.class, "progressBg", Image.class,
				"star", Image.class);
		template("myDailyTicketItem", "icon", Actor.class, "label", Label.class);
	}

	@Test
	public void partyPage() {
		LayoutTest.check("ui/page/party_page.xml", "bg", Image.class, "allNumLabel", Label.class, "numLabel", Label.class,
				"lblLockInfo1", Label.class, "lblLockInfo2", Label.class, "bottomGroup", Group.class, "centerGroup", Group.class,
				"dashGroup", Group.class, "dashRank", Group.class, "infoGroup", Group.class, "matchingGroup", Group.class,
				"normalGroup", Group.class, "pkGroup", Group.class, "pkRank", Group.class, "topGroup", Group.class, "userGroup", Group.class,
				"tagNewDash", Image.class, "cancel", TextImageButton.class, "start1", TextImageButton.class, "start2", TextImageButton.class,
				"titleLabel", Label.class);
		// Both head templates share one set of names.
		for (String head : new String[] {"PlayerHead", "MyHead"}) {
			template(head, "nameLabel", Label.class, "offGroup", Group.class, "onGroup", Group.class, "headFrame", Image.class, "headImg", Image.class);
		}
	}

	@Test
	public void buyFailedDialog() {
		// Only the three names listed are checked, so other actors in the dialog are not
		// constrained by this test.
		LayoutTest.check("ui/dialog/common/buy_failed_dialog.xml", "close", ImageButton.class, "confirm", TextImageButton.class, "msgLabel", Label.class);
	}

	@Test
	public void cupsDialog() {
		LayoutTest.check("ui/dialog/common/cups_dialog.xml", "close", ImageButton.class, "cupsLabel", Label.class);
	}

	@Test
	public void weeklyRewardInfoDialog() {
		LayoutTest.check("ui/dialog/common/weekly_reward_info_dialog.xml", "contentGroup", Group.class, "close", ImageButton.class, "titleLabel", Label.class);
		// Both weekly reward rows share one set of names and are read by key after hub.xml is
		// loaded in start.
		for (String line : new String[] {"WeeklyRewardLine1", "WeeklyRewardLine2"}) {
			template(line, "rankLabel", Label.class, "contentGroup", Group.class, "rowBg", Image.class);
		}
		template("simpleRewardItem", "numLabel", Label.class, "img", Image.class);
	}
}
