/*
 * Next-button handler of PkFailDialog: plays the button sound and builds a new PkMatchingDialog.
 */
package app.pk;

import app.audio.ButtonSound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class PkFailDialog$NextClickListener extends ClickListener {
    public void clicked(InputEvent inputEvent, float x, float y) {
        ButtonSound.play();
        (new PkMatchingDialog()).build();
    }
}
