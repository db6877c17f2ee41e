/*
 * Finishes the ad reward after its coin flight: updates the ranking list, refreshes the panels,
 * re-enables touch and submits the user with no follow-up runnable. Unlike the first reward path,
 * it neither slides in the bottom group nor shows the ad button again.
 */
package app.pk;

import app.daily.UserSync;

public final class PkFailDialog$WatchAdClickListener$WatchAdRunnable$WatchAdCoinFlightRunnable implements
        Runnable {
    public final PkFailDialog$WatchAdClickListener$WatchAdRunnable watchAdRunnable;

    public PkFailDialog$WatchAdClickListener$WatchAdRunnable$WatchAdCoinFlightRunnable(PkFailDialog$WatchAdClickListener$WatchAdRunnable watchAdRunnable) {
        this.watchAdRunnable = watchAdRunnable;
    }

    public void run() {
        if (this.watchAdRunnable.watchAd.dialog.rankingList != null) {
            this.watchAdRunnable.watchAd.dialog.rankingList.updateScrollSpeed();
        }

        this.watchAdRunnable.watchAd.dialog.refreshPanels();
        this.watchAdRunnable.watchAd.dialog.setCanTouch(true);
        UserSync.submitUser2(null);
    }
}
