/*
 * Click handler that plays the button sound and builds a new TierDialog on each click, without
 * keeping the returned reference.
 */
package app.dialog;

import app.audio.ButtonSound;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class TierClickListener extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        TierDialog dialog = (TierDialog)(new TierDialog()).build();
    }
}
