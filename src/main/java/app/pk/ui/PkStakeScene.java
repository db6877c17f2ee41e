/*
 * An element queue view for the PK stake screen whose add-card panel is a BoosterAddPanel. The
 * panel's onFinish callback calls addElements(1) on this scene. Its onUseCallback calls
 * addElements(5).
 */
package app.pk.ui;

import app.booster.ui.BoosterAddPanel;
import app.booster3.ElementQueueView;
import app.hud.Hideable;
import game.GameContext;

public final class PkStakeScene extends ElementQueueView {
    public PkStakeScene(GameContext gameContext) {
        super(gameContext);
    }

    @Override
    public final Hideable createAddCardPanel() {
        BoosterAddPanel boosterAddPanel = new BoosterAddPanel();
        boosterAddPanel.onFinish = new Runnable() {
            @Override
            public final void run() {
                PkStakeScene.this.addElements(1);
            }
        };
        boosterAddPanel.onUseCallback = new Runnable() {
            @Override
            public final void run() {
                PkStakeScene.this.addElements(5);
            }
        };
        return boosterAddPanel;
    }
}
