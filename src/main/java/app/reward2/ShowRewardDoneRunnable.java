/*
 * Finishes the opening sequence after the flight. It refreshes the panels first, then animates the
 * star progress, unlocks touch and slides in the bottom panel.
 */
package app.reward2;

public final class ShowRewardDoneRunnable implements Runnable {
    @Override
    public void run() {
        ShowRewardRunnable runnable = showRunnable;
        DailyRewardDialog dialog = runnable.dialog;
        DailyRewardDialog dlg2 = runnable.dialog;
        dialog.refreshPanels();
        DailyRewardDialog.animateProgress(dlg2);
        dlg2.setCanTouch(true);
        DailyRewardDialog.showPanel(dlg2);
    }

    public final ShowRewardRunnable showRunnable;

    public ShowRewardDoneRunnable(ShowRewardRunnable runnable) {
        this.showRunnable = runnable;
    }
}
