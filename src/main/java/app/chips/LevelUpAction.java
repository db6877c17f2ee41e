/*
 * Finishes a chip reward in one of two ways. On a level-up it plays a sound and may advance the
 * stored plate. It then switches the panel's visible groups and plays a scale pop, followed by the
 * host's collect animation. Otherwise it refreshes the host view and switches touch back on.
 */
package app.chips;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import util.ObjectSextet;

import app.media.AudioManager;
import app.rank.view.ResultPanel;
import app.event.ActorEventUtils;
import chips.ChipsManager;
import preferences.IntPreference;

public final class LevelUpAction implements Runnable {
    public final ChipsMainDialog host;
    public final boolean levelUp;
    public final ChipsMainDialog.ChipRewardItem panel;

    public LevelUpAction(ChipsMainDialog host, boolean levelUp, ChipsMainDialog.ChipRewardItem panel) {
        this.host = host;
        this.levelUp = levelUp;
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (this.levelUp) {
            final ChipsMainDialog dialog = this.host;
            // This is deferred so the collect animation starts only after the panel's pop
            // animation ends.
            Runnable leveledUp = new Runnable() {
                @Override
                public final void run() {
                    dialog.playCollectAnimation();
                }
            };
            AudioManager.playSound("common/sound.level.up");
            ChipsManager chipsManager = ChipsManager.getInstance();
            ObjectSextet chipState = chipsManager.data;
            IntPreference plate = (IntPreference) chipState.c;
            // The plate stops at 3: a value of 2 becomes 3, and a value of 3 is left alone. The
            // index in slot d is reset to 0 only when the plate advances, and only the plate is
            // flushed here.
            if (plate.value < 3) {
                IntPreference index = (IntPreference) chipState.d;
                index.setValue(0);
                plate.add(1);
                plate.flush();
            }

            ChipsMainDialog.ChipRewardItem panel = this.panel;
            ResultPanel ui = panel.ui;
            ((Image) ui.actorA).setVisible(false);
            ui.thirdGroup.setVisible(false);
            ((TextImageButton) ui.fourthGroup).setVisible(true);
            ui.firstGroup.setVisible(false);
            ui.secondGroup.setVisible(true);
            ActorEventUtils.bindEvent((Image) ui.actorA, "common/ActorClicked");
            // The panel scales to 1.2 over 0.2 s, then to 0.9 over 0.1 s, then back to 1.0 over
            // 0.1 s. The collect animation runs after this 0.4 s pop.
            panel.addAction(Actions.sequence(
                    Actions.scaleTo(1.2f, 1.2f, 0.2f),
                    Actions.scaleTo(0.9f, 0.9f, 0.1f),
                    Actions.scaleTo(1.0f, 1.0f, 0.1f),
                    Actions.run(new RunIfPresent(leveledUp))
            ));
        } else {
            // The callback that switches touch back on goes to refreshView, which decides when to
            // run it.
            ChipsMainDialog.refreshView(this.host, (Runnable) new Runnable() {
                @Override
                public final void run() {
                    LevelUpAction.this.host.setCanTouch(true);
                }
            });
        }
    }
}
