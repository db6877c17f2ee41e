/*
 * Rank-image handler of PkFailDialog: plays the button sound, then calls AppHelper.goToMainTab
 * with 2.
 */
package app.pk;

import app.audio.ButtonSound;
import app.param.AppHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class PkFailDialog$RankClickListener extends ClickListener {
    public void clicked(InputEvent inputEvent, float x, float y) {
        ButtonSound.play();
        AppHelper.goToMainTab(2);
    }
}
