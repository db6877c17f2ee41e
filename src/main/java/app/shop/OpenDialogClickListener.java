/*
 * Plays the button sound and builds a new profile dialog on every click. It holds no state of its
 * own.
 */
package app.shop;

import app.audio.ButtonSound;
import app.dialog.ProfileDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class OpenDialogClickListener extends ClickListener {
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        new ProfileDialog().build();
    }
}
