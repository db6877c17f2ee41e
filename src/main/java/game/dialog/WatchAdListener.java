/*
 * Click handler for the watch-ad button that starts an ad and gives AdController two callbacks.
 */
package game.dialog;

import app.audio.ButtonSound;
import app.daily.AdController;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class WatchAdListener extends ClickListener {

    public final SuccessDialog dialog;

    public WatchAdListener(SuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float ePos, float ex) {
        ButtonSound.play();
        // Clearing the cursor's actions freezes it, so multiplier keeps the slot it stopped on for
        // WatchAdRewardTask.
        dialog.ui.cursor.clearActions();
        // The button stays hidden and touch stays off until a callback runs: WatchAdRewardTask
        // leads to AfterRewardTask, and ShowWatchAdTask restores both.
        dialog.ui.watchAdButton.setVisible(false);
        dialog.setCanTouch(false);
        AdController.watchAd(
            new WatchAdRewardTask(this),
            new ShowWatchAdTask(this)
        );
    }
}
