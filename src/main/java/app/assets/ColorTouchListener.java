/*
 * Tints an ImageButton's image while a touch is held and puts the earlier color back on release.
 */
package app.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public final class ColorTouchListener extends InputListener {

	public final Color savedColor;
	public final ImageButton button;
	public final Color pressedColor;

	public ColorTouchListener(Color color, ImageButton imagebutton, Color color1) {
		savedColor = color;
		button = imagebutton;
		pressedColor = color1;
	}

	// Tints the image while pressed and restores the saved color on release.
	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		ImageButton imagebutton = button;
		Color color = imagebutton.getImage().getColor();
		savedColor.set(color);
		// mul changes the image color in place, so white times (0.5, 0.5, 0.5, 1) gives mid grey
		// until touchUp restores it.
		button.getImage().getColor().mul(pressedColor);
		// Returning true is what makes scene2d send the matching touchUp to this listener.
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
		button.getImage().setColor(savedColor);
	}
}
