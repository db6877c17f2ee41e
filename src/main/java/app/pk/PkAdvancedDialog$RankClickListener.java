/*
 * Click handler bound to the rank image of PkAdvancedDialog: plays the button sound, then calls
 * AppHelper.goToMainTab with 2.
 */
package app.pk;

import app.audio.ButtonSound;
import app.param.AppHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class PkAdvancedDialog$RankClickListener extends ClickListener {
    public PkAdvancedDialog$RankClickListener() {
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        AppHelper.goToMainTab(2);
    }
}
