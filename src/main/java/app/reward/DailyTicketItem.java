/*
 * Header item for daily tickets: updateValue copies the stored dailyTickets count into value and
 * shows it through NumberFormatter.abbreviate, and bindUI loads the "myDailyTicketItem" layout.
 */
package app.reward;

import app.context.GameSettings;
import app.daily.NumberFormatter;
import app.media.GroupCopier;

public final class DailyTicketItem extends ItemBase {

	public DailyTicketItem(boolean addTouchListener) {
		super(addTouchListener);
	}

    @Override
    public final void updateValue() {
    	value=GameSettings.getInstance().settings.dailyTickets.value;
        label.setText(NumberFormatter.abbreviate(7, value));
    }
    
    @Override
    public final void bindUI() {
    	GroupCopier.copyGroup(this, "myDailyTicketItem");
    }
}
