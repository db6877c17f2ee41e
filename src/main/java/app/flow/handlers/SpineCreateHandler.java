package app.flow.handlers;

import java.util.ArrayList;
import java.util.Map;

import chain.ActionQueue;
import app.card.ElementCard;
import game.GameContext;
import game.GameState;
import app.booster3.ElementBoardView;

public final class SpineCreateHandler extends BaseHandler {

    public SpineCreateHandler(GameContext context) {
        super(context);
    }

    /**
     * Finds the cards in view; the timed spine cards it started belong to another version (no card
     * of this one has a link or a timer), so it continues the chain.
     */
    public final void handle(Map<String, Object> context, ActionQueue nextDispatcher) {
        ElementBoardView boardView = this.context.getBoardView();

        ArrayList<ElementCard> visibleCards = new ArrayList<>();
        GameState state = boardView.model;
        // Without a viewport every element counts as visible.
        if (state.levelConfig.direct == null) {
            visibleCards.addAll(state.elements);
        } else {
            for (ElementCard element : state.elements) {
                if (boardView.isInsideBoard(element)) {
                    visibleCards.add(element);
                }
            }
        }

        nextDispatcher.next(context);
    }
}
