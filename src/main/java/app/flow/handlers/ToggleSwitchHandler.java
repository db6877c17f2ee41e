/*
 * Chain step that flips each animated SwitchConverterElement that has both a switchState and a
 * switchActor. Each one plays a one-shot switch animation, then loops the matching idle animation
 * on track 0. Its direction is then swapped between 1 and 2. The step always passes gather on
 * afterwards.
 */
package app.flow.handlers;

import java.util.ArrayList;
import java.util.Map;

import app.booster3.ElementBoardView;
import app.card.ElementCard;
import app.card.SwitchConverterElement;
import game.GameContext;
import game.GameState;
import chain.ActionQueue;
import app.state.SwitchState;

public final class ToggleSwitchHandler extends BaseHandler {
    public ToggleSwitchHandler(GameContext context) { super(context); }

    @Override
    public final void handle(Map<String, Object> gather, ActionQueue queue) {
        ElementBoardView boardView = context.getBoardView();
        ArrayList<ElementCard> cards = new ArrayList<>();
        GameState boardState = boardView.model;
        // a scrolling level only toggles the cards the board view accepts
        if(boardState.levelConfig.direct == null) {
            cards.addAll(boardState.elements);
        } else {
            for(ElementCard elementCard : boardState.elements) {
                if(boardView.isInsideBoard(elementCard))
                    cards.add(elementCard);
            }
        }

        for(ElementCard elementCard : cards) {
            if(!(elementCard instanceof SwitchConverterElement) || !elementCard.animated)
                continue;

            SwitchConverterElement switchCard = (SwitchConverterElement) elementCard;
            SwitchState switchState = switchCard.switchState;
            if(switchState == null || switchCard.switchActor == null)
                continue;

            String animation = null;
            String duplicateAni = null;

            // Direction 1 plays the down pair. Every other value, including ones the swap below
            // leaves alone, plays the up pair.
            if(switchState.direction == 1) {
                animation = "switchDown";
                duplicateAni = "idleDown";
            } else {
                animation = "switchUp";
                duplicateAni = "idleUp";
            }

            // setAnimation replaces track 0 first, so the looping idle queued next starts after
            // the switch animation ends.
            switchCard.switchActor.setAnimation(0, animation, false, false);
            switchCard.switchActor.addAnimation(0, duplicateAni, true, 0);

            // Only 1 and 2 are swapped. Any other value stays as it is, so such a card replays
            // switchUp on every pass.
            if(switchState.direction == 1) {
                switchState.direction = 2;
            } else if(switchState.direction == 2) {
                switchState.direction = 1;
            }
        }

        queue.next(gather);
    }
}
