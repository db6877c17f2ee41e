/*
 * Pairs the first key card with the first lock card in the registry. With both present, the key
 * flies onto the lock, the lock explodes and the board reloads 1.2 s later; otherwise the chain
 * moves on. Both cards leave the game state before any animation plays. The unlock path does not
 * advance the chain itself; the delayed reload runs through UnlockCallbackRunnable on the board
 * view.
 */
package app.flow.handlers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;

import java.util.Map;

import chain.ActionQueue;
import app.card.KeyCard;
import app.card.KeyFlyTask;
import app.card.LockCard;
import game.GameContext;
import game.GameState;
import app.media.AudioManager;
import app.media.LogUtil;

public final class KeyUnlockHandler
    extends BaseHandler
{

    @Override
    public final void handle(Map<String, Object> map, final ActionQueue nextHandler) {
        LogUtil.logDebug("CheckStateHandler()");
        final GameState state = this.state;
        final KeyCard key = (KeyCard) state.registry.findFirst(KeyCard.class);
        final LockCard lock = (LockCard) state.registry.findFirst(LockCard.class);

        // Look for a key-lock pair to unlock
        final KeyLockPair keyLockPair = key != null && lock != null ? new KeyLockPair() : null;
        if (keyLockPair != null) {
            keyLockPair.key = key;
            keyLockPair.lock = lock;

            Runnable onDone = new Runnable() {
                @Override
                public void run() {
                    controller.reload();
                }
            };

            AudioManager.playSound("game/sound.reward.create");

            final KeyCard keyCard = keyLockPair.key;
            // Brought to the front so it draws above other cards while flying.
            keyCard.toFront();
            final LockCard lockCard = keyLockPair.lock;

            // The key's lower-left target is the lock centre minus half the key size; e.g. a lock
            // centre of (300, 500) and a 96×168 key give (252, 416).
            float lockX = lockCard.getX(Align.center);
            float lockY = lockCard.getY(Align.center);

            Runnable lockExplode = new LockExplodeRunnable(lockCard);
            RunnableAction onArrival = Actions.run(new KeyFlyTask(keyCard));
            Action moveAction = MyActions.bezinerMoveTo(
                lockX - keyCard.getWidth() / 2.0f,
                lockY - keyCard.getHeight() / 2.0f,
                true, 1.0f, Interpolation.pow2Out);

            // Order: straighten, start KeyFlyTask as the flight begins, fly to the lock, then run
            // the lock explosion and remove the key actor.
            keyCard.addAction(Actions.sequence(
                Actions.rotateTo(0.0f, 0.1f),
                onArrival,
                moveAction,
                Actions.run(lockExplode),
                Actions.removeActor()));

            // Remove both cards from game state immediately
            state.removeElement(keyCard);
            state.removeElement(lockCard);

            // After 1.2s, reload board
            context.getBoardView().addAction(
                Actions.sequence(
                    Actions.delay(1.2f),
                    Actions.run(
                        new UnlockCallbackRunnable(onDone))));
        } else {
            nextHandler.next(map);
        }
    }

    /**
     * Holder for the matched key and lock; it is built only when both were found.
     */
    public final class KeyLockPair
    {
        public KeyCard key;
        public LockCard lock;
    }

    public KeyUnlockHandler(GameContext context) {
        super(context);
    }
}
