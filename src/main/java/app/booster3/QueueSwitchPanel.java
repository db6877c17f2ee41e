package app.booster3;

import app.booster.ui.DotRow;
import app.rank.view.SpineMenuPanel;
import app.rank.view.TopViewUI;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.GameContext;
import game.GameState;

/**
 * The game screen's top panel (GameScreen builds it from the layout "topView"): level, combo dots,
 * reward cards and the chest the rewards fly to.
 */
public final class QueueSwitchPanel extends Group {
    public SpineMenuPanel menu;
    public TopViewUI ui;
    public GameContext context;
    public GameState state;
    public DotRow dotRow;

    /**
     * Centre of the reward group in stage coordinates.
     */
    public final Vector2 getGroupCenter() {
        Vector2 v = new Vector2(ui.rewardGroup1.getWidth() / 2, ui.rewardGroup1.getHeight() / 2);
        v = ui.rewardGroup1.localToStageCoordinates(v);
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
