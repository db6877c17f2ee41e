/*
 * Gesture handler for a MergeBoardGroup. A long press toggles the board's failed flag together
 * with a label that shows it, and a tap leaves the merge view by asking the current main screen to
 * quit it. The long press reads the panel given to the constructor, while the tap uses only the
 * global game holder.
 */
package app.listener;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import app.audio.ButtonSound;
import level.ScoreTiers;

public final class MergeGestureListener extends ActorGestureListener {
    public final MergeBoardGroup panel;

    public MergeGestureListener(final MergeBoardGroup screen) {
        super();
        this.panel = screen;
    }

    @Override
    public final boolean longPress(Actor actor, float x, float y) {
        // Only when ScoreTiers.enabled: it flips failed and shows adWrapper.a to match, and
        // returns true so no tap follows. Otherwise it returns false (not handled).
        if (ScoreTiers.enabled) {
            MergeBoardGroup self = this.panel;
            // The label in adWrapper.a is set from the new value, so the flag and the label cannot
            // drift apart through this path.
            self.gameState.failed = !self.gameState.failed;
            ((Label) self.adWrapper.a).setVisible(self.gameState.failed);
            return true;
        }
        return false;
    }


    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        ButtonSound.play();
        // 返回主界面
        MainScreen screen = (MainScreen) GameHolder.get().getCurrScreen();
        screen.quitMerge();
    }
}
