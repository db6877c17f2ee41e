package app.booster3;

import app.audio.ButtonSound;
import app.param.AppHelper;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The top panel's previous button (shown in debug builds only): opens the level before, or the
 * level that many before.
 */
public final class TopViewPrevListener extends ClickListener {
    public final QueueSwitchPanel panel;
    public final int skip;

    public TopViewPrevListener(QueueSwitchPanel panel, int skip) {
        this.panel = panel;
        this.skip = skip;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        AppHelper.openLevel(panel.state.level - 1 - skip);
    }
}
