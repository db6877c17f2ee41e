/*
 * Runs when one thrown bomb reaches its target card. It plays the explosion sound and the bomb
 * actor's explode animation, takes the target out of the game state, activates it and removes its
 * actor. Each bomb holds its index in the shared target list, so only the bomb with the highest
 * index calls the finish runnable, once per throw.
 */
package app.flow.handlers;

import java.util.List;

import app.booster2.HelperEffectActor;
import callback.SpineCallback;
import app.card.ElementCard;
import game.GameState;
import app.media.AudioManager;

public final class BombExplodeRunnable
    implements Runnable
{

    public BombExplodeRunnable(BombThrowHandler bombthrowhandler, HelperEffectActor helpereffectactor, ElementCard elementcard, int i, List list, BoardReloadRunnable finish) {
    	this.owner = bombthrowhandler;
        bomb = helpereffectactor;
        target = elementcard;
        idx = i;
        targets = list;
        onFinish = finish;
    }

    public void run() {
    	AudioManager.playSound("game/sound.bomb.explode");
        bomb.spine.setAnimation("explode", false, new SpineCallback(3, bomb));
        GameState state = owner.context.getGameState();
        state.removeElement(target);
        target.onActivated();
        target.remove();
        // The last bomb finishes the handler
        if (idx == targets.size() - 1 && onFinish != null)
            onFinish.run();
    }

    public final BombThrowHandler owner;
    public final HelperEffectActor bomb;
    public final ElementCard target;
    public final int idx;
    public final List targets;
    public final Runnable onFinish;

}
