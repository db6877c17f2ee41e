/*
 * Click listener whose clicked handler does nothing, so it adds click tracking without any action.
 */
package app.merge.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class EmptyClickListener extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
