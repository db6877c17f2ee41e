/*
 * Makes an image behave as a press button: it tints light gray and scales to 1.2 while touched,
 * then returns to white at scale 1 on release.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ScaleButton extends Image {

	public ScaleButton(Drawable drawable) {
		super(drawable);
		// The origin is the centre of the drawable's size at construction, so scaling grows evenly
		// on all sides.
		setOrigin(getWidth()/2, getHeight()/2);
		addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				setColor(Color.LIGHT_GRAY);
				addAction(Actions.scaleTo(1.2f, 1.2f));
				// Returning true claims the touch, so this listener receives the matching touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				setColor(Color.WHITE);
				addAction(Actions.scaleTo(1f, 1f));
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
	}

}
