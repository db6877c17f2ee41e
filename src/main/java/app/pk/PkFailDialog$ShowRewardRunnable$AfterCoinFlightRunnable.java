/*
 * Runs once the first reward coin flight and its 0.5 s delay end: it updates the ranking list,
 * refreshes the panels, submits the user with a PK sync, re-enables touch and slides in the bottom
 * group.
 */
package app.pk;

import app.daily.UserSync;

public final class PkFailDialog$ShowRewardRunnable$AfterCoinFlightRunnable implements Runnable {
    public final PkFailDialog$ShowRewardRunnable showReward;

    public PkFailDialog$ShowRewardRunnable$AfterCoinFlightRunnable(PkFailDialog$ShowRewardRunnable showReward) {
        this.showReward = showReward;
    }

    public void run() {
        if (showReward.dialog.rankingList != null) {
            showReward.dialog.rankingList.updateScrollSpeed();
        }

        showReward.dialog.refreshPanels();
        UserSync.submitUser2(new SyncPkRunnable());
        showReward.dialog.setCanTouch(true);
        showReward.dialog.slideInBottomGroup(showReward.dialog);
    }
}
