package app.booster3;

import app.audio.ButtonSound;
import app.param.AppHelper;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The top panel's next button (shown in debug builds only): opens the next level.
 */
public final class TopViewNextListener extends ClickListener {
    public final QueueSwitchPanel panel;

    public TopViewNextListener(QueueSwitchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        AppHelper.openLevel(panel.state.level + 1);
    }
}
