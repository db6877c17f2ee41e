/*
 * Undoes the lock that ClaimClickListener sets: shows the watch-ad button again and turns touch
 * back on, so the claim can be retried.
 */
package app.reward2;

public final class ClaimResetRunnable implements Runnable {
    @Override
    public void run() {
        ClaimClickListener listener = clickListener;
        DailyRewardDialog dialog = listener.dialog;
        dialog.ui.watchAdButton.setVisible(true);
        listener.dialog.setCanTouch(true);
    }

    public final ClaimClickListener clickListener;

    public ClaimResetRunnable(ClaimClickListener reset) {
        this.clickListener = reset;
    }
}
