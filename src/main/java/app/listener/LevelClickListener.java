/*
 * Handles two level-screen buttons. Kind 0 moves the merge panel to the next level while the level
 * is below the room reached. Any other kind asks the HUD of the queue panel's context to show its
 * confirm dialog. Both play the button sound first, even when the level cannot advance.
 */
package app.listener;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.booster3.QueueSwitchPanel;
import app.battle.MergeHelper;
import app.shop.MainPage;
import level.BoardState;

public final class LevelClickListener extends ClickListener {
    public final int kind;
    public final Group group;

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        switch (this.kind) {
            case 0: {
                ButtonSound.play();
                final MergePanel2 panel = (MergePanel2) (this.group);
                final BoardState gameState = panel.gameState;
                // Only levels below the room reached can advance. With room 5 reached, level 4
                // enters level 5 and level 5 only plays the sound.
                if (gameState.level < MergeHelper.getCurrentRoom()) {
                     final MainPage guide = panel.guide;
                     final int level = gameState.level;
                     guide.enterLevel(level + 1);
                }
                break;
            }
            default: {
                ButtonSound.play();
                ((QueueSwitchPanel) (this.group)).context.getHud().showConfirmDialog();
                break;
            }
        }
    }

    public LevelClickListener(final Group group, final int kind) {
        this.kind = kind;
        this.group = group;
    }
}
