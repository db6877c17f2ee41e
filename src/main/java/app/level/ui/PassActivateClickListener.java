/*
 * Click handler that plays the button sound and builds a PassInfoDialog, the same action as
 * PassHowClickListener.
 */
package app.level.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;

public final class PassActivateClickListener extends ClickListener {
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        PassInfoDialog dialog = (PassInfoDialog) (new PassInfoDialog()).build();
    }
}
