package app.shop;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.DashGameScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;

/**
 * Plays the button sound and switches the game holder to the dash game screen; it holds no state.
 */
public final class DashGameClickListener extends ClickListener {
    @Override
    public final void clicked(InputEvent inputEvent, float f, float f2) {
        ButtonSound.play();
        GameHolder.get().goScreen(DashGameScreen.class);
    }
}
