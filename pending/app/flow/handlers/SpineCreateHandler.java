package app.flow.handlers;

import java.util.ArrayList;
import java.util.Map;

import chain.ActionQueue;
import app.card.ElementCard;
import element.SpineCard;
import game.GameContext;
import game.GameState;
import rules.DifficultyTable;
import app.booster3.ElementBoardView;

public final class SpineCreateHandler extends BaseHandler {

    public SpineCreateHandler(GameContext context) {
        super(context);
    }

    /**
     * Starts the create animation and timer on each animated spine card in view that has a link
     * and a spine actor. Then it always continues the chain.
     */
    public final void handle(Map<String, Object> context, ActionQueue nextDispatcher) {
        ElementBoardView boardView = this.context.getBoardView();

        ArrayList<ElementCard> visibleCards = new ArrayList<>();
        GameState state = boardView.state;
        // Without a viewport every element counts as visible.
        if (state.config.viewport == null) {
            visibleCards.addAll(state.elements);
        } else {
            for (ElementCard element : state.elements) {
                if (boardView.isInsideVisibleArea(element)) {
                    visibleCards.add(element);
                }
            }
        }

        for (ElementCard element : visibleCards) {
            if (element instanceof SpineCard) {
                SpineCard spineCard = (SpineCard) element;
                if (spineCard.animated && spineCard.link != null && spineCard.spine != null) {
                    spineCard.spine.setAnimation(0, "create", false, false);
                    spineCard.spine.addAnimation(0, "idle", true, 0.0f);

                    GameState gameState = (GameState) spineCard.board.model.state;
                    // The timer length is looked up from the level's difficulty.
                    int delay = DifficultyTable.valueFor(2, gameState.config.difficulty);
                    spineCard.startTimer(delay);
                }
            }
        }

        nextDispatcher.proceed(context);
    }
}
