/*
 * Board piece that counts 30 seconds in act while running is set, updating a label and a progress
 * bar. At zero it expires: it detaches the board listener, leaves board.pieces, clears the info
 * panel if selected and shrinks away. It never reports idle.
 */
package app.grid;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.DecrNinePatchProgressBar;

import game.merge.ElementType2;

/** 30 second countdown element. */
public final class CountdownElement extends BaseElement {
    public util.ObjectPair countdownViews;
    public boolean running;
    public boolean expired;
    public float elapsed;

    public CountdownElement(ElementType2 model) {
        super(model);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // The expired flag stops counting, so expire runs only once.
        if (this.running && !this.expired) {
            this.elapsed = this.elapsed + delta;
            // remaining is clamped at 0, and the label shows whole seconds: elapsed 29.6 leaves
            // 0.4 and shows "0s", but expiry waits until elapsed reaches 30.
            float remaining = 30.0f - this.elapsed;
            if (remaining < 0.0f) {
                remaining = 0.0f;
            }
            ((Label) this.countdownViews.b).setText(((int) remaining) + "s");
            ((DecrNinePatchProgressBar) this.countdownViews.a).setCurrentProgress(this.elapsed);
            if (remaining == 0.0f) {
                this.expire();
            }
        }
    }

    @Override
    public final boolean isIdle() {
        return false;
    }

    public final void expire() {
        this.expired = true;
        this.board.listener = null;
        this.board.pieces.remove(this);
        if (this.gameLogic.layer.selected == this) {
            this.gameLogic.layer.showItem(null);
        }
        // Touch is disabled before the 0.2 s shrink to zero, so the dying piece cannot be tapped.
        this.setTouchable(Touchable.disabled);
        this.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f, 0.2f), Actions.removeActor()));
    }
}
