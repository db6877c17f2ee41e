package app.booster3;

import app.audio.ButtonSound;
import app.event.ActorEventUtils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The top panel's combo dots: a tap answers with the click effect on the combo group.
 */
public final class TopViewComboListener extends ClickListener {
    public final QueueSwitchPanel panel;

    public TopViewComboListener(QueueSwitchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        ActorEventUtils.play(panel.ui.comboGroup, "common/ActorClicked");
    }
}
