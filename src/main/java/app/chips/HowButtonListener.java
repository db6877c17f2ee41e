/*
 * Opens the chips info dialog: each click plays the button sound and builds a fresh
 * ChipsInfoDialog.
 */
package app.chips;

import app.audio.ButtonSound;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class HowButtonListener extends ClickListener {
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        ChipsInfoDialog dialog = (ChipsInfoDialog)(new ChipsInfoDialog()).build();
    }
}
