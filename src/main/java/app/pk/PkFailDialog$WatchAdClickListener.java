/*
 * Watch-ad button handler: hides the button and blocks touch before the ad starts, then passes
 * AdController.watchAd one runnable that plays the reward flight and one that restores the button.
 */
package app.pk;

import app.audio.ButtonSound;
import app.daily.AdController;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class PkFailDialog$WatchAdClickListener extends ClickListener {
    public final PkFailDialog dialog;

    public PkFailDialog$WatchAdClickListener(PkFailDialog dialog) {
        this.dialog = dialog;
    }

    public void clicked(InputEvent inputEvent, float x, float y) {
        ButtonSound.play();
        // Only the second runnable makes the button visible again; after the reward flight it
        // stays hidden.
        this.dialog.views.iconButton.setVisible(false);
        this.dialog.setCanTouch(false);
        AdController.watchAd(
                new PkFailDialog$WatchAdClickListener$WatchAdRunnable(this),
                new PkFailDialog$WatchAdClickListener$WatchAdVisibleRunnable(this)
        );
    }
}
