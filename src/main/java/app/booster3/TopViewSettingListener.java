package app.booster3;

import app.audio.ButtonSound;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The top panel's settings button: pauses the level with the pause dialog.
 */
public final class TopViewSettingListener extends ClickListener {
    public final QueueSwitchPanel panel;

    public TopViewSettingListener(QueueSwitchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        panel.context.getHud().showPauseDialog();
    }
}
