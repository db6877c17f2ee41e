/*
 * Ends a claim: refreshes the panels and unlocks touch. It then submits the user with
 * DialogCloseRunnable as the follow-up, which syncs stars.
 */
package app.reward2;

import app.daily.UserSync;

public final class ClaimDoneRunnable implements Runnable {
    @Override
    public void run() {
        ClaimAnimationRunnable runnable = animation;
        runnable.clickListener.dialog.refreshPanels();
        runnable.clickListener.dialog.setCanTouch(true);
        UserSync.submitUser2(new DialogCloseRunnable());
    }

    public final ClaimAnimationRunnable animation;

    public ClaimDoneRunnable(ClaimAnimationRunnable anim) {
        this.animation = anim;
    }
}
