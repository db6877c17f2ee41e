/*
 * Sets the progress label to count out of five. At five or more, it dispatches the double-cash
 * rewards under the daily-reward title.
 */
package app.reward2;

import app.pass.PassRewardDispatcher;

import app.model.RewardUtils;

public final class ProgressLabelUpdater implements Runnable {
    @Override
    public void run() {
        dialog.ui.progressLabel.setText(count + "/5");
        if (count >= 5) {
            PassRewardDispatcher.dispatch(RewardUtils.getDoubleCashRewards(), "vstring/title_daily_reward", null);
        }
    }

    public final DailyRewardDialog dialog;
    public final int count;

    public ProgressLabelUpdater(DailyRewardDialog dlg, int count) {
        this.dialog = dlg;
        this.count = count;
    }
}
