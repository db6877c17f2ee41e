/*
 * Runs the dialog's opening reward step one second after show.
 */
package app.reward2;

public final class ShowRewardRunnable implements Runnable {
    @Override
    public void run() {
        DailyRewardDialog dialog = this.dialog;
        DailyRewardDialog dlg = dialog;

        int amount = dlg.data.maxSelect;
        // A positive maxSelect flies that amount from the star image and leaves the rest to
        // ShowRewardDoneRunnable. Zero or less skips the flight and the panel refresh and runs the
        // other finishing steps at once.
        if (amount > 0) {
            DailyRewardDialog.flyCoins(dialog, amount, dlg.ui.starImage, new ShowRewardDoneRunnable(this));
        } else {
            DailyRewardDialog.animateProgress(dialog);
            dialog.setCanTouch(true);
            DailyRewardDialog.showPanel(dialog);
        }
    }

    public final DailyRewardDialog dialog;

    public ShowRewardRunnable(DailyRewardDialog dialog) {
        this.dialog = dialog;
    }
}
