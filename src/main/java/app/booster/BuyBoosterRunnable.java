/*
 * Completes a ticket purchase paid in cash: subtracts the ticket price from cash, adds the ticket
 * count to tickets, saves the user, refreshes the dialog's panels, submits the user with no
 * callback and makes line.view.b touchable again.
 */
package app.booster;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;

import app.context.GameSettings;
import app.daily.UserSync;

public final class BuyBoosterRunnable implements Runnable {

    public final BuyTicketDialog.TicketItem line;

    public BuyBoosterRunnable(BuyTicketDialog.TicketItem line) {
        this.line = line;
    }

    @Override
    public final void run() {
        GameSettings.getInstance().settings.cash.subtract(line.ticket.price);

        GameSettings.getInstance().settings.tickets.add(line.ticket.count);
        GameSettings.getInstance().settings.saveUser();
        line.dialog.refreshPanels();

        UserSync.submitUser2((Runnable)null);
        ((IconTextImageButton) line.view.b).setTouchable(Touchable.enabled);
    }
}
