package app.booster3;

import app.booster.ui.DotRow;
import app.rank.view.SpineMenuPanel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.GameContext;
import game.GameState;
import gameplay.SwitchablePanel;

public final class QueueSwitchPanel extends Group implements SwitchablePanel {
    public SpineMenuPanel menu;
    public GameContext context;
    public GameState state;
    public DotRow dotRow;

    /**
     * Centre of menu.targetGroup in stage coordinates.
     */
    public final Vector2 getGroupCenter() {
        Vector2 v = new Vector2(menu.targetGroup.getWidth() / 2, menu.targetGroup.getHeight() / 2);
        v = menu.targetGroup.localToStageCoordinates(v);
        return v;

    }

    /**
     * A button is made visible before fading in and hidden only after fading out, so the swap
     * stays smooth. Invisible buttons take no touches.
     */
    public final void setPanelVisible(boolean show) {
        if (show) {
            menu.onButton.addAction(Actions.sequence(Actions.visible(true), Actions.alpha(1f, 0.1f)));
            menu.offButton.addAction(Actions.sequence(Actions.alpha(0f, 0.1f), Actions.visible(false)));
        } else {
            menu.onButton.addAction(Actions.sequence(Actions.alpha(0f, 0.1f), Actions.visible(false)));
            menu.offButton.addAction(Actions.sequence(Actions.visible(true), Actions.alpha(1f, 0.1f)));
        }
    }
}
