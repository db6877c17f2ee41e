/*
 * Chain step that searches the elements for the first animated SafeLockCard whose lockValue has
 * reached gridCount. When one is found, it plays the explode sound, removes the card from its
 * board and plays its one-shot "explode" animation. An ExplodedCardRemover handles completion and
 * holds a runnable that calls controller.reload(). The queue is not advanced in that branch. With
 * no such card, gather passes straight to the next handler.
 */
package app.flow.handlers;


import java.util.Map;

import app.card.ElementCard;
import app.card.SafeLockCard;
import app.media.AudioManager;
import app.media.LogUtil;
import game.GameContext;
import chain.ActionQueue;

public final class CheckExplodeHandler extends BaseHandler {
    public CheckExplodeHandler(GameContext context) { super(context); }

    @Override
    public final void handle(Map<String, Object> gather, ActionQueue queue) {
        LogUtil.logDebug("CheckStateHandler()");
        SafeLockCard safeLockCard = null;
        for(ElementCard elementCard : state.elements) {
            // Cards that are not animated are never chosen, even when their lock count is full.
            if(!elementCard.animated)
                continue;

            if(elementCard instanceof SafeLockCard) {
                SafeLockCard currCard = (SafeLockCard) elementCard;
                // The >= test also catches counts past gridCount. The break means at most one card
                // explodes per pass.
                if(currCard.lockValue >= currCard.gridCount) {
                    safeLockCard = currCard;
                    break;
                }
            }
        }

        if(safeLockCard != null) {
            final Runnable _runnable = new Runnable() {
                @Override
                public void run() {
                    controller.reload();
                }
            };

            AudioManager.playSound("game/sound.safe.explode");

            SafeLockCard explodeCard = safeLockCard;
            // The card leaves the board model before its animation starts.
            explodeCard.board.removeElement(explodeCard);
            explodeCard.actor.setAnimation("explode", false,
                    new ExplodedCardRemover(12, explodeCard, _runnable, false)
            );
        } else {
            queue.next(gather);
        }
    }
}
