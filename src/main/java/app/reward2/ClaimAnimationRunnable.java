/*
 * Flies the claimed amount from the star image, then runs ClaimDoneRunnable.
 */
package app.reward2;

public final class ClaimAnimationRunnable implements Runnable {
    @Override
    public void run() {
        DailyRewardDialog dialog = clickListener.dialog;
        // For example, maxSelect 4 at multiplier 5 flies 20.
        DailyRewardDialog.flyCoins(dialog, (dialog.data.maxSelect * dialog.multiplier), dialog.ui.starImage, new ClaimDoneRunnable(this));
    }

    public final ClaimClickListener clickListener;

    public ClaimAnimationRunnable(ClaimClickListener dialog) {
        this.clickListener = dialog;
    }
}
