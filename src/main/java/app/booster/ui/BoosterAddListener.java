/*
 * Handles taps on a BoosterAddPanel's add-5-moves control. With a stored count above zero, it runs
 * the panel's onUseCallback, consumes one add-5-moves booster from the settings and refreshes the
 * panel. With none left, it opens a BoosterDialog for that booster on the panel's stage and
 * refreshes the panel when the dialog closes.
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

public final class BoosterAddListener extends ClickListener {
    public final BoosterAddPanel panel;

    public BoosterAddListener(BoosterAddPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float f, float f2) {
        ButtonSound.play();

        BoosterAddPanel addPanel = this.panel;
        // Decides on the cached boosterCount, which is only as fresh as the last updateCount call,
        // not on a new read of the settings.
        if (addPanel.boosterCount > 0) {
            Runnable useCallback = addPanel.onUseCallback;
            if (useCallback != null) {
                useCallback.run();
            }
            GameSettings settings = GameSettings.getInstance();
            BoosterType boosterType = BoosterType.boosterAdd5Moves;
            settings.settings.consumeBooster(boosterType);

            // Re-reads after consuming so the label and the visible parts match the new stored
            // count.
            BoosterAddPanel.updateCount(addPanel);
        } else {
            Stage stage = addPanel.getStage();
            // A panel not on any stage plays the sound but opens no dialog.
            if (stage != null) {
                BaseDialog boosterDialog = (BoosterDialog) (new BoosterDialog(BoosterType.boosterAdd5Moves, 0)).build();
                ActorUtils.showDialog(boosterDialog, stage);
                boosterDialog.setCloseCallback(new Runnable() {
                    @Override
                    public final void run() {
                        BoosterAddPanel.updateCount(panel);
                    }
                });
            }
        }
    }

}
