/*
 * Matches one safe key card to a board safe per pass. The key flies onto the safe, which gains one
 * step of progress when the key arrives, and the board reloads 1.2 s later. Only the key leaves
 * the game state, so a safe stays on the board to take more keys until it is full. Without a match
 * the chain moves on; with one, it is not advanced here.
 */
package app.flow.handlers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;

import java.util.ArrayList;
import java.util.Map;

import chain.ActionQueue;
import app.card.ElementCard;
import app.card.SafeCard;
import app.card.SafeFlyTask;
import app.card.SafeLockCard;
import game.GameContext;
import game.GameState;
import app.media.LogUtil;

public final class SafeUnlockHandler
    extends BaseHandler
{

    @Override
    public final void handle(Map<String, Object> map, final ActionQueue nextHandler) {
        LogUtil.logDebug("CheckStateHandler()");
        final GameState state = this.state;
        ArrayList allKeys = state.registry.findAll(SafeCard.class);
        boolean noKeys = allKeys.isEmpty();

        // Look for a matching safe key-lock pair
        SafeKeyPair safeKeyPair = null;
        if (!noKeys) {
            search:
            for (SafeCard key : (ArrayList<SafeCard>) allKeys) {
                for (ElementCard onBoard : state.elements) {
                    if (!onBoard.animated || !(onBoard instanceof SafeLockCard)) {
                        continue;
                    }
                    SafeLockCard lock = (SafeLockCard) onBoard;
                    // A safe fits when it still has room and shares the key's variant; a full
                    // safe, e.g. 3 of 3, is skipped.
                    if (lock.lockValue < lock.gridCount && lock.variant == key.variant) {
                        safeKeyPair = new SafeKeyPair();
                        safeKeyPair.key = key;
                        safeKeyPair.safe = lock;
                        break search;
                    }
                }
            }
        }

        if (safeKeyPair != null) {
            Runnable onDone = new Runnable() {
                @Override
                public void run() {
                    controller.reload();
                }
            };

            SafeCard keyCard = safeKeyPair.key;
            keyCard.toFront();
            SafeLockCard lockCard = safeKeyPair.safe;

            float lockX = lockCard.getX(Align.center);
            float lockY = lockCard.getY(Align.center);

            // Progress is applied on arrival, not now, so the safe's value changes only after the
            // flight.
            Runnable safeProgress = new SafeProgressRunnable(lockCard);
            RunnableAction onArrival = Actions.run(new SafeFlyTask(keyCard));
            Action moveAction = MyActions.bezinerMoveTo(
                lockX - keyCard.getWidth() / 2.0f,
                lockY - keyCard.getHeight() / 2.0f,
                true, 0.5f, Interpolation.pow2Out);

            // SafeFlyTask starts as the flight begins; the key actor is removed after the progress
            // step.
            keyCard.addAction(Actions.sequence(
                Actions.rotateTo(0.0f, 0.1f),
                onArrival,
                moveAction,
                Actions.run(safeProgress),
                Actions.removeActor()));

            // Remove key card from game state immediately
            state.removeElement(keyCard);

            // After 1.2s, reload board
            context.getBoardView().addAction(
                Actions.sequence(
                    Actions.delay(1.2f),
                    Actions.run(
                        new SafeCallbackRunnable(onDone))));
        } else {
            nextHandler.next(map);
        }
    }

    /**
     * Holder for the matched key and safe.
     */
    public final class SafeKeyPair
    {
        public SafeCard key;
        public SafeLockCard safe;
    }

    public SafeUnlockHandler(GameContext context) {
        super(context);
    }
}
