/*
 * Gives shop and page panels a shared base: empty lifecycle hooks for subclasses, a screen and
 * stage taken at construction, and a touch blocker toggled through setCanTouch. GuardedAction
 * steps run on an ActionQueue, and DialogGuardedAction holds the queue until its dialog closes.
 */
package app.shop;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VStage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Map;

import chain.ActionQueue;
import chain.ChainHandler;

public class BasePanel extends Group {
    public final CanTouchRestorer canTouchRestorer;
    public final ActionQueue navigator;
    public final VScreen screen;
    public Actor touchBlocker;
    public final VStage stage;

    public BasePanel(VScreen vScreen) {
        navigator = new ActionQueue();
        // A single restorer per panel, so every purchase or animation callback can re-enable touch
        // through the same Runnable.
        canTouchRestorer = new CanTouchRestorer(this);
        screen = vScreen;
        stage = vScreen.getStage();
    }

    public void bindListeners() {
    }

    public void bindUI() {
    }

    /**
     * Runs the subclass's postProcessUI hook on every hide.
     */
    public void hide() {
        setVisible(false);
        postProcessUI();
    }

    public void initProperties() {
    }

    public void initUI() {
    }

    public void postProcessUI() {
    }

    public void show(Map<String, Object> map) {
        setVisible(true);
    }

    /** Removes or adds a full-size actor on top that swallows touches. */
    public final void setCanTouch(boolean enabled) {
        if (enabled) {
            if (touchBlocker != null) {
                touchBlocker.remove();
            }
            return;
        }
        if (touchBlocker == null) {
            touchBlocker = new Actor();
        }
        // Sized from the panel at the moment of blocking, so a later resize of the panel leaves
        // the blocker at its old size.
        touchBlocker.setSize(getWidth(), getHeight());
        // Added last, so it sits above the existing children and takes their touches; children
        // added afterwards end up above it.
        addActor(touchBlocker);
    }

    /**
     * Does not advance the queue when it runs; the dialog's close callback calls onClose and then
     * next, so the chain waits for the dialog to close.
     */
    public abstract class DialogGuardedAction extends BasePanel.GuardedAction {
        @Override
        public final void performAction(final Map<String, Object> map, final ActionQueue actionQueue) {
            getDialog().setCloseCallback(new Runnable() {
                @Override
                public final void run() {
                    onClose();
                    actionQueue.next(map);
                }
            });
        }

        public void onClose() {
        }

        public abstract EUIDialog getDialog();
    }

    /**
     * A step that is not allowed is skipped straight to the next one. An allowed step re-enables
     * touch first and must call next itself, or the queue stalls.
     */
    public abstract class GuardedAction extends ChainHandler {
        @Override
        public final void handle(Map<String, Object> map, ActionQueue actionQueue) {
            if (isAllowed()) {
                // Touch comes back before the step runs, so the step's UI can be used even if an
                // earlier step blocked it.
                setCanTouch(true);
                performAction(map, actionQueue);
                return;
            }
            actionQueue.next(map);
        }

        public abstract boolean isAllowed();

        public abstract void performAction(Map<String, Object> map, ActionQueue actionQueue);
    }
}
