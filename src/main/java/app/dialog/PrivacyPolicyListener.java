/*
 * Plays the button sound and opens the address stored under the privacy_policy_url config key
 * through Gdx.net.openURI; ConsentDialog attaches it to its privacy-policy group.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.media.ConfigHolder;

public final class PrivacyPolicyListener extends ClickListener {

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        Gdx.net.openURI(ConfigHolder.getInstance().getProperty("privacy_policy_url"));
    }
}
