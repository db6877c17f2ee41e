/*
 * On click, plays the button sound and builds a new WinStreakStartDialog each time.
 */
package app.booster.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;

import game.dialog.WinStreakStartDialog;

public final class OpenDialogClickListener extends ClickListener {

    @Override
    public final void clicked(InputEvent event, float f, float f2) {
        ButtonSound.play();
        WinStreakStartDialog dialog = (WinStreakStartDialog) (new WinStreakStartDialog()).build();
    }

}
