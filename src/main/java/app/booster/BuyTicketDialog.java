/*
 * Dialog that lists lottery ticket offers, one scrolling row per TicketOffer, with a cash panel
 * and a ticket panel above them. The constructor takes the offer list from LotteryRewardManager,
 * first creating a default list there if none exists. initUI builds a row for each offer, and each
 * row's buy button gets a CashBuyListener.
 */
package app.booster;

import app.rank.model.TicketOffer;
import app.lottery.LotteryRewardManager;
import app.audio.ButtonSound;
import app.daily.NumberFormatter;
import app.dialog.AnimatedDialog;
import app.media.GroupCopier;
import app.reward.CashItem;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lorrolix.common.scene2d.ui.actors.BaseGroup;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import util.ObjectHolder;
import util.ObjectPair;

import java.util.ArrayList;

public final class BuyTicketDialog extends AnimatedDialog {
    public final ObjectHolder layout = new ObjectHolder();
    public final ArrayList<TicketOffer> tickets;

    public BuyTicketDialog() {
        super(true);
        
        LotteryRewardManager manager = LotteryRewardManager.getInstance();
        ButtonSound.getInstance();
        // Default offers for 5, 10, 50 and 100 tickets, each priced at count times the base cash;
        // a base of 20 makes 50 tickets cost 1000.
        long priceScale = ButtonSound.getBaseCash();
        
        if (manager.rewardList == null) {
            ArrayList<TicketOffer> list = new ArrayList<>();
            list.add(new TicketOffer(5, 5 * priceScale));
            list.add(new TicketOffer(10, 10 * priceScale));
            list.add(new TicketOffer(50, 50 * priceScale));
            list.add(new TicketOffer(100, priceScale * 100));
            // The list is stored on the manager, so later dialogs reuse it instead of rebuilding
            // it.
            manager.rewardList = list;
        }
        tickets = manager.rewardList;
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/buy/buy_ticket_dialog.xml";
    }

    @Override
    public final void initUI() {
        layout.a = (Group) findActor("contentGroup");
        Image image = findActor("img");
        ImageButton closeButton = findActor("close");
        Label label = findActor("titleLabel");
        
        Table table = new Table();
        ScrollPane scrollPane = new ScrollPane(table);
        // Vertical scrolling only, sized to contentGroup.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(((Group) layout.a).getWidth(), ((Group) layout.a).getHeight());
        scrollPane.setPosition(0, 0);
        ((Group) layout.a).addActor(scrollPane);
        
        // Rows follow the order of the manager's list.
        for (TicketOffer ticket : tickets) {
            TicketItem ticketView = new TicketItem(ticket);
            table.row();
            table.add(ticketView);
        }
        // The cash and ticket panels are added before the spacing is set and layoutPanels
        // positions them.
        secondPanel = new CashItem(false);
        panels.add(secondPanel);
        panels.add(new app.reward.TicketItem(false));
        spacing = 30;
        layoutPanels();
        slideIn();
    }

    /**
     * Returns the dialog's closeCallback field unchanged.
     */
    public static Runnable getCloseCallback(BuyTicketDialog dialog) {
        return dialog.closeCallback;
    }

    /**
     * Row built from the buyTicketLine template; view.a holds the count label and view.b the buy
     * button.
     */
    public final class TicketItem extends BaseGroup {
        public final BuyTicketDialog dialog = BuyTicketDialog.this;
        public final ObjectPair view = new ObjectPair();
        public final TicketOffer ticket;
        
        public TicketItem(TicketOffer info) {
            ticket = info;
            GroupCopier.copyGroup(this, "buyTicketLine");
            view.a = (Label) findActor("numLabel");
            view.b = (IconTextImageButton) findActor("buy");
            Image icon = findActor("img");
            ((Label) view.a).setText("x " + ticket.count);
            ((IconTextImageButton) view.b).setText(NumberFormatter.abbreviate(5, ticket.price));
            
            ((IconTextImageButton) view.b).addListener(new CashBuyListener(this));
        }
    }
}
