/*
 * Finishes one bomb's flight. It plays the explosion sound, starts the flyer's explode animation,
 * removes the target card from the game state, activates it and takes it off the stage. Only the
 * bomb at the last index runs the end runnable, so the queue advances once.
 */
package velvarix;

import app.booster2.HelperEffectActor;
import app.card.ElementCard;
import app.dash.CallbackRunnable;
import app.media.AudioManager;
import game.GameState;

import java.util.List;

public final class BombExplodeRunnable implements Runnable {

    private final BoosterBombStrike owner;
    private final HelperEffectActor flyer;
    private final ElementCard card;
    private final int i;
    private final List flyCards;
    private final Runnable endRunnable;

    public BombExplodeRunnable(BoosterBombStrike owner, HelperEffectActor flyer, ElementCard card, int i, List flyCards, Runnable endRunnable) {
        this.owner = owner;
        this.flyer = flyer;
        this.card = card;
        this.i = i;
        this.flyCards = flyCards;
        this.endRunnable = endRunnable;
    }

    @Override
    public final void run() {
        AudioManager.playSound("game/sound.bomb.explode");
        flyer.spine.setAnimation("explode",false,new CallbackRunnable(3,flyer));
        GameState gameState=  this.owner.screen.getGameState();
        gameState.removeElement(this.card);
        this.card.onActivated();
        this.card.remove();

        // Bombs start 0.1 s apart with the same flight, so the last index explodes last. With 3
        // cards, only i == 2 runs endRunnable.
        if(this.i == this.flyCards.size()-1){
            if(this.endRunnable!=null) this.endRunnable.run();
        }
    }
}
