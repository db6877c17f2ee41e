/*
 * Runs when the progress animation finishes. It sets the progress label to the final star count
 * out of 5 and, once that count reaches 5 or more, dispatches the double-cash rewards.
 */
package app.reward2;

import app.pass.PassRewardDispatcher;

import app.model.RewardUtils;
import app.rank.view.SuccessRewardViews;

public final class UpdateProgressRunnable implements Runnable {
    public final DailySuccessDialog dialog;
    public final int count;

    public UpdateProgressRunnable(DailySuccessDialog dialog, int count) {
        this.dialog = dialog;
        this.count = count;
    }

    @Override
    public final void run() {
        SuccessRewardViews ui = this.dialog.ui;
        ui.progressLabel.setText(this.count + "/5");
        // For example, a count of 5 shows "5/5" and dispatches the rewards under the daily reward
        // title with no completion callback; a count of 4 only updates the label.
        if (this.count >= 5) {
            PassRewardDispatcher.dispatch(RewardUtils.getDoubleCashRewards(), "vstring/title_daily_reward", (Runnable)null);
        }

    }
}
