/*
 * Click handler for the "how" button: it plays the button sound and builds a PassInfoDialog, as
 * PassActivateClickListener does.
 */
package app.level.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;

public final class PassHowClickListener extends ClickListener {
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        PassInfoDialog dialog = (PassInfoDialog) (new PassInfoDialog()).build();
    }
}
