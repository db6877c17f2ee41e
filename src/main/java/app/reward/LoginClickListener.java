/*
 * Plays the button sound, then switches to the menu screen, passing a parameter map whose
 * "willLogin" entry is true.
 */
package app.reward;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MenuScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;

import java.util.HashMap;

public final class LoginClickListener extends ClickListener {

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		ButtonSound.play();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("willLogin", true);
		GameHolder.get().goScreen(MenuScreen.class, params);
	}

}
