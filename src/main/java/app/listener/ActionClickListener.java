/*
 * Handles clicks for three kinds of button, chosen by kind at construction. group is cast to the
 * type that kind expects, so pairing a kind with another Group type throws ClassCastException on
 * click. Kind 0 removes the panel's selected piece, 1 opens a lottery dialog, and any other kind
 * applies a reward item that is active.
 */
package app.listener;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.booster.TaskRunnable;
import app.lottery3.LotteryDialog;
import app.reward.ItemBase;
import level.MergeController;

public final class ActionClickListener extends ClickListener {
    public final int kind;
    public final Group group;

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        switch (this.kind) {
            case 0: {
                ButtonSound.play();
                final MergePanel mp = (MergePanel) (this.group);
                // With nothing selected the click only plays the sound. After the piece is
                // removed, the selection is cleared and showItem(null) resets the info widgets.
                if (mp.selected != null) {
                    final MergeController mm = mp.mergeManager;
                    mm.explodeItem(mp.selected);
                    mp.selected = null;
                    mp.showItem(null);
                }
                break;
            }
            case 1: {
                ButtonSound.play();
                final MergePanel2 mp2 = (MergePanel2) (this.group);
                mp2.board.getClass();
                final LotteryDialog ld = new LotteryDialog();
                // Closing the lottery dialog runs a TaskRunnable of kind 8 built on the panel's
                // guide.
                ld.build().setCloseCallback(new TaskRunnable(8, mp2.guide));
                break;
            }
            default: {
                final ItemBase ib = (ItemBase) (this.group);
                if (!ib.active) {
                    break;
                }
                ib.getClass();
                ib.apply();
                break;
            }
        }
    }

    public ActionClickListener(final Group group, final int kind) {
        this.kind = kind;
        this.group = group;
    }
}
