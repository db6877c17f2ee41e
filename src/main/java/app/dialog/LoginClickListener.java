/*
 * Click handler that plays the button sound, then switches to the menu screen with a parameter map
 * whose "willLogin" entry is set to true.
 */
package app.dialog;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MenuScreen;

import app.audio.ButtonSound;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;

public final class LoginClickListener extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        HashMap<String, Object> params = new HashMap<>();
        params.put("willLogin", Boolean.TRUE);
        GameHolder.get().goScreen(MenuScreen.class, params);
    }
}
