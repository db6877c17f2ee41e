/*
 * Handles the continue-by-ad button on the dash result dialog. A click plays the button sound,
 * hides the ad button and blocks touch on the dialog, then asks the ad controller to play an ad.
 * It passes one runnable that hides the dialog and another that shows the button again and
 * restores touch.
 */
package lanletra;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;

import app.daily.AdController;

import app.audio.ButtonSound;

public final class ContinueButtonListener extends ClickListener {

    public final LanleTraDialog owner;

    public ContinueButtonListener(LanleTraDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        LanleTraDialog dialog = this.owner;
        ((IconTextImageButton)dialog.ui.btnAd).setVisible(false);
        dialog.setCanTouch(false);

        AdController.watchAd(new HideDialogRunnable(this),new ShowButtonRunnable(this));
    }
}
