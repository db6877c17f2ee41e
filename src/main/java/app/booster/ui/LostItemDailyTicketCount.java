/*
 * An ItemCountGroup fixed to the LostItemDailyTicket layout with a count of one.
 */
package app.booster.ui;

public final class LostItemDailyTicketCount extends ItemCountGroup {

    public LostItemDailyTicketCount() {
        super("LostItemDailyTicket", 1L);
    }


}
