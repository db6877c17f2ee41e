/*
 * Collects reward listeners and lets a touch release them. On the first touch-down that a
 * ClearOnTouchListener sees, each listener queued so far gets onReward once, and then the list is
 * emptied.
 */
package app.asset;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import app.resource.RewardListener;

public final class ActionRegistry implements Disposable {
    public final Array<RewardListener> listeners = new Array<>();

    public final class ClearOnTouchListener extends InputListener {
        @Override
        public final boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
            ActionRegistry actionRegistry = ActionRegistry.this;
            if (actionRegistry.listeners.size > 0) {
                Array.ArrayIterator<RewardListener> it = actionRegistry.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onReward();
                }
                actionRegistry.listeners.clear();
            }
            // Returning false neither marks the event handled nor takes touch focus, so this
            // listener gets no touchUp or touchDragged for this touch.
            return false;
        }
    }

    @Override
    public final void dispose() {
    }
}
