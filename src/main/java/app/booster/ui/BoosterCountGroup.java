/*
 * A hideable group that holds the add-5-moves count for a set of AddCardPanelViews.
 * BoosterUseListener reads boosterCount, calls onPreUseCallback and uses effect to block touches.
 * updateCount pulls the count from GameSettings and swaps which of boosterAdd and numGroup is
 * visible. hide fades the group out and removes it.
 */
package app.booster.ui;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.context.GameSettings;
import game.GameContext;
import app.hud.Hideable;
import app.rank.view.AddCardPanelViews;

public final class BoosterCountGroup extends Group implements Hideable {
    public AddCardPanelViews view;
    /**
     * BoosterUseListener uses it to switch the game state's canTouchDown off and back on around
     * the booster dialog.
     */
    public GameContext effect;
    public Runnable onUseCallback;
    public Runnable onPreUseCallback;
    /**
     * Stays 0 until updateCount runs; view must be set before that call, since updateCount writes
     * to its actors.
     */
    public int boosterCount;

    public BoosterCountGroup() {
        super();
    }

    /**
     * Reloads the add-5-moves count into boosterCount and the label. At zero or below,
     * boosterAdd is shown and numGroup hidden; otherwise the reverse.
     */
    public static void updateCount(BoosterCountGroup booster) {
        GameSettings settings = GameSettings.getInstance();
        BoosterType boosterType = BoosterType.boosterAdd5Moves;
        int count = booster.boosterCount = settings.settings.getBoosterCount(boosterType);

        AddCardPanelViews views = booster.view;
        views.numLabel.setText("" + count);

        if (booster.boosterCount <= 0) {
            views.boosterAdd.setVisible(true);
            views.numGroup.setVisible(false);
        } else {
            views.boosterAdd.setVisible(false);
            views.numGroup.setVisible(true);
        }
    }

    @Override
    public final void hide() {
        this.addAction(Actions.sequence(Actions.alpha(0.0F, 0.1F), Actions.removeActor()));
    }
}
