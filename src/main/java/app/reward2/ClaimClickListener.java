/*
 * Starts the watch-ad claim. A click locks the dialog and hides the button, then passes
 * ClaimAnimationRunnable and ClaimResetRunnable to AdController.watchAd.
 */
package app.reward2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;

import app.daily.AdController;

public final class ClaimClickListener extends ClickListener {
    public final DailyRewardDialog dialog;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        DailyRewardDialog dlg = dialog;
        // Clearing the cursor's actions stops them, so the x that act reads, and with it the
        // multiplier, stops changing.
        dlg.ui.cursorImage.clearActions();
        dlg.ui.watchAdButton.setVisible(false);
        dlg.setCanTouch(false);
        // ClaimResetRunnable restores the button and touch. ClaimAnimationRunnable goes on to the
        // reward flight.
        AdController.watchAd(new ClaimAnimationRunnable(this), new ClaimResetRunnable(this));
    }

    public ClaimClickListener(DailyRewardDialog dialog) {
        this.dialog = dialog;
    }
}
