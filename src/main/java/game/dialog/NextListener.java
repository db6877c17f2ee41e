/*
 * Click handler, attached to the ranking group in SuccessDialog, that plays the button sound and
 * switches the main tab with 1.
 */
package game.dialog;

import app.audio.ButtonSound;
import app.param.AppHelper;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class NextListener extends ClickListener {
    @Override
    public final void clicked(InputEvent event, float ePos, float ex) {
        ButtonSound.play();
        AppHelper.goToMainTab(1);
    }
}
