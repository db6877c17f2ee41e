/*
 * Ends a cash purchase by re-enabling touch on the ticket row's dialog and then hiding it with
 * that dialog's own close callback.
 */
package app.booster;

public final class HideAfterTouchRunnable implements Runnable {

    public final BuyTicketDialog.TicketItem owner;

    public HideAfterTouchRunnable(BuyTicketDialog.TicketItem owner) {
        this.owner = owner;
    }

    public void run() {
        BuyTicketDialog.TicketItem t = owner;
        t.dialog.setCanTouch(true);
        t.dialog.hide(BuyTicketDialog.getCloseCallback(t.dialog));
    }
}
