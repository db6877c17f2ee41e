/*
 * Click handler that plays the button sound and then opens the store at the gp_url config
 * property. A null or empty value skips the store and leaves only the sound.
 */
package app.dialog;

import app.audio.ButtonSound;
import app.daily.StoreLauncher;
import app.media.ConfigHolder;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * apk破解提示对话框确定按钮点击事件
 */
public final class ApkCrackOkListener extends ClickListener {

    /**
     * 点击事件
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();

        String url = ConfigHolder.getInstance().getProperty("gp_url");
        if (url != null && !"".equals(url)) {
            StoreLauncher.openStore(url);
        }
    }
}
