/*
 * Checks each buy layout under ui/dialog/buy, and the hub and buy templates its rows copy. Each
 * named actor must be found with the class the dialog casts it to. The class setup sets a bare
 * screen as the game's current screen. Its batch is a proxy with nothing behind it, so dialogs can
 * be built and laid out without drawing anything. The VIP and ticket tests also build the real
 * dialog. VIP checks its text layout and a purchase that is not paid; ticket checks the close
 * button.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import app.barcode.aztec.GameUtils;
import app.booster.BuyTicketDialog;
import app.booster.BuyVipDialog;
import app.daily.VipManager;
import app.dialog.BuyFailedDialog;
import app.dialog.DialogTest;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

/**
 * Builds the buy dialogs' layouts (ui/dialog/buy) and the templates their rows and balances copy
 * (buy_templates.xml), and finds each name the dialogs look up with the type they cast to; the VIP
 * dialog's purchase, with billing answering unpaid.
 */
public class BuyLayoutTest {
	/**
	 * The screen made current in setup; the VIP test reads its stage to find the top dialog.
	 */
	static VScreen screen;

	@BeforeClass
	public static void start() {
		LayoutTest.start();
		LayoutTest.registry.getGroup("ui/template/hub.xml");
		LayoutTest.registry.getGroup("ui/template/buy_templates.xml");
		// The game gets a null argument; only the screen and its stage are used here.
		VGame game = new VGame(null) {};
		screen = new VScreen(game) {
			@Override
			public Batch initBatch() {
				// Every Batch call returns null. Calls that return nothing, or an object,
				// therefore do nothing. A call that returns a primitive would throw
				// NullPointerException when unboxing.
				return (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class}, (proxy, method, args) -> null);
			}
		};
		// Dialogs built later go on this screen's stage, which the VIP test reads.
		game.setScreen(screen, true);
	}

	@Test
	public void vipDialog() {
		// The VIP layout must hold the plan buttons and groups, the description, the restore and
		// manage links, and both legal labels.
		LayoutTest.check("ui/dialog/buy/buy_vip_dialog.xml", "privacyPolicy", Label.class, "termsOfUse", Label.class,
				"month", TextImageButton.class, "year", TextImageButton.class, "descLabel", Label.class, "bottomGroup", Group.class,
				"buttonGroup", Group.class, "descGroup", Group.class, "infoGroup", Group.class, "manageGroup", Group.class,
				"manageSubsGroup", Group.class, "monthGroup", Group.class, "monthYearGroup", Group.class, "restoreGroup", Group.class,
				"resultGroup", Group.class, "weekGroup", Group.class, "yearGroup", Group.class, "descBg", Image.class, "week", Image.class,
				"close", ImageButton.class, "infoLabel", Label.class, "lb_removeAd", Label.class, "manageSubs", Label.class,
				"restorePurchases", Label.class, "weekInfoLabel", Label.class);
		// The shop's VIP row opens it; the weekly plan, tapped with no billing paying, ends in the
		// purchase-failed dialog and no VIP.
		BuyVipDialog dialog = (BuyVipDialog) new BuyVipDialog().build();
		// Its short description starts at the top of its panel, not at the bottom.
		Label desc = dialog.vipViews.label;
		// The label is 20 less than its scroll pane, so a pane 200 high gives a label 180 high.
		assertEquals(dialog.descScrollPane.getHeight() - 20, desc.getHeight(), 0);
		// The mask keeps only the vertical top bit, so topLeft, top or topRight all pass, while
		// bottom or center fail.
		assertEquals(Align.top, desc.getLabelAlign() & Align.top);
		// imageB is tapped. Billing does not pay, so the purchase fails.
		DialogTest.click(dialog.vipViews.imageB);
		// peek returns the last child of the root, which is the dialog added most recently, on
		// top.
		assertTrue(screen.getStage().getRoot().getChildren().peek() instanceof BuyFailedDialog);
		// A flag of 0 means no VIP was granted by the failed purchase.
		assertEquals(0, VipManager.getVipFlag());
	}

	@Test
	public void coinDialog() {
		// In this layout close is a plain Image, not an ImageButton.
		LayoutTest.check("ui/dialog/buy/buy_coin_dialog.xml", "bottomGroup", Group.class, "contentGroup", Group.class,
				"contentGroup2", Group.class, "tabGroup", Group.class, "titleGroup", Group.class, "close", Image.class);
	}

	@Test
	public void boosterDialog() {
		LayoutTest.check("ui/dialog/buy/buy_booster_dialog.xml", "descLabel", Label.class, "numLabel", Label.class,
				"titleLabel", Label.class, "contentGroup", Group.class, "img", Image.class, "close", ImageButton.class,
				"btnDiscount", TextImageButton.class);
		// Each booster row copies buyBoosterLine, which has both a watch-ad button and a buy
		// button.
		HubLayoutTest.template("buyBoosterLine", "numLabel", Label.class, "watchAd", IconTextImageButton.class,
				"buy", IconTextImageButton.class, "img", Image.class);
		// The flying coin copied by the booster dialog must be an Image.
		assertTrue(GameUtils.getActor("flyCoin") instanceof Image);
	}

	@Test
	public void ticketDialog() {
		LayoutTest.check("ui/dialog/buy/buy_ticket_dialog.xml", "contentGroup", Group.class, "img", Image.class,
				"close", ImageButton.class, "titleLabel", Label.class);
		// Ticket rows copy buyTicketLine, and the player's own tickets copy myTicketItem. In
		// myTicketItem the icon may be any Actor.
		HubLayoutTest.template("buyTicketLine", "numLabel", Label.class, "buy", IconTextImageButton.class, "img", Image.class);
		HubLayoutTest.template("myTicketItem", "icon", Actor.class, "label", Label.class);
		// The flying cash copied by the ticket dialog must be an Image.
		assertTrue(GameUtils.getActor("flyCash") instanceof Image);
		// Its close button (an ImageButton the dialog leaves to the frame) closes it, with no close callback set.
		BuyTicketDialog dialog = (BuyTicketDialog) new BuyTicketDialog().build();
		// A null stage after the click shows the dialog was taken off the stage.
		DialogTest.click(dialog.close);
		assertNull(dialog.getStage());
	}

	@Test
	public void removeAdsDialog() {
		// The remove-ads layout needs a buy button, the discount label and group, and a close
		// Image.
		LayoutTest.check("ui/dialog/buy/buy_remove_ads_dialog.xml", "buy", TextImageButton.class, "offLabel", Label.class,
				"offGroup", Group.class, "close", Image.class);
	}

	@Test
	public void discountPackDialog() {
		// The discount pack shows its boosters both before and after, with a time group and a
		// discount group.
		LayoutTest.check("ui/dialog/buy/buy_discount_pack_dialog.xml", "buy", TextImageButton.class, "infoLabel", Label.class,
				"labelBoosterA", Label.class, "labelBoosterB", Label.class, "labelBoosterC", Label.class, "labelPreBoosterA", Label.class,
				"labelPreBoosterB", Label.class, "labelPreBoosterC", Label.class, "offLabel", Label.class, "offGroup", Group.class,
				"timeGroup", Group.class, "close", Image.class);
	}

	@Test
	public void oncePackDialog() {
		// The once pack also shows cash, coins, energy and a title, with no time group.
		LayoutTest.check("ui/dialog/buy/buy_once_pack_dialog.xml", "labelBoosterA", Label.class, "labelBoosterB", Label.class,
				"labelBoosterC", Label.class, "labelCash", Label.class, "labelCoin", Label.class, "labelEnergy", Label.class,
				"labelPreBoosterA", Label.class, "labelPreBoosterB", Label.class, "labelPreBoosterC", Label.class,
				"buy", TextImageButton.class, "infoLabel", Label.class, "offLabel", Label.class, "offGroup", Group.class,
				"close", Image.class, "lblTitle", Label.class);
	}

	@Test
	public void goldCardPackDialog() {
		// The gold card pack needs a count label, plus a time group and a discount group.
		LayoutTest.check("ui/dialog/buy/buy_goldCard_pack_dialog.xml", "buy", TextImageButton.class, "infoLabel", Label.class,
				"numLabel", Label.class, "offLabel", Label.class, "offGroup", Group.class, "timeGroup", Group.class, "close", Image.class);
	}

	@Test
	public void llkPuzzlePackDialog() {
		// The puzzle pack lists boosters D and E and the coins, with a time group and a discount
		// group.
		LayoutTest.check("ui/dialog/buy/buy_llk_puzzle_pack_dialog.xml", "buy", TextImageButton.class, "infoLabel", Label.class,
				"labelBoosterD", Label.class, "labelBoosterE", Label.class, "labelCoin", Label.class, "offLabel", Label.class,
				"offGroup", Group.class, "timeGroup", Group.class, "close", Image.class);
	}
}
