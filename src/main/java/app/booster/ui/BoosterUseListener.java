/*
 * Handles taps on a BoosterCountGroup. With a cached count above zero, it runs onPreUseCallback,
 * consumes one add-5-moves booster and refreshes the count. Otherwise, when the group is on a
 * stage, it turns canTouchDown off and shows a BoosterDialog for that booster. On close, it turns
 * touches back on and refreshes.
 */
package app.booster.ui;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.booster.BoosterDialog;
import app.context.GameSettings;
import app.media.ActorUtils;

public final class BoosterUseListener extends ClickListener {
    public final BoosterCountGroup boosterGroup;

    public BoosterUseListener(BoosterCountGroup boosterGroup) {
        this.boosterGroup = boosterGroup;
    }

    @Override
    public final void clicked(InputEvent event, float f, float f2) {
        ButtonSound.play();

        BoosterCountGroup group = this.boosterGroup;
        // Relies on the cached boosterCount from the last updateCount, not a fresh read of the
        // settings.
        if (group.boosterCount > 0) {
            Runnable preUse = group.onPreUseCallback;
            if (preUse != null) {
                preUse.run();
            }

            GameSettings settings = GameSettings.getInstance();
            BoosterType boosterType = BoosterType.boosterAdd5Moves;
            settings.settings.consumeBooster(boosterType);
            // Refreshes after consuming so the label and the visible parts reflect the new stored
            // count.
            BoosterCountGroup.updateCount(group);
        } else {
            Stage targetStage = group.getStage();
            if (targetStage != null) {
                // canTouchDown stays false until the close callback below sets it true again; a
                // group with no stage skips both.
                group.effect.getGameState().canTouchDown = false;
                BaseDialog boosterDialog = (BoosterDialog) (new BoosterDialog(BoosterType.boosterAdd5Moves, 0)).build();
                ActorUtils.showDialog(boosterDialog, targetStage);
                boosterDialog.setCloseCallback(new Runnable() {
                    @Override
                    public final void run() {
                        boosterGroup.effect.getGameState().canTouchDown = true;
                        BoosterCountGroup.updateCount(boosterGroup);
                    }
                });
            }
        }
    }
}
