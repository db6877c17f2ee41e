/*
 * Started 1 s after the fail dialog shows: a positive reward score flies from the star image and
 * defers the rest; zero or less submits the user, re-enables touch and slides in the bottom group
 * at once.
 */
package app.pk;

import app.daily.UserSync;

public final class PkFailDialog$ShowRewardRunnable implements Runnable {
    public final PkFailDialog dialog;

    public PkFailDialog$ShowRewardRunnable(PkFailDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        if (dialog.pkData.rewardScore > 0) {
            dialog.playCoinFlight(dialog, dialog.pkData.rewardScore, dialog.views.imageB,
                    new PkFailDialog$ShowRewardRunnable$AfterCoinFlightRunnable(this));
        } else {
            UserSync.submitUser2(new SyncPkRunnable());
            dialog.setCanTouch(true);
            dialog.slideInBottomGroup(dialog);
        }
    }
}
