package app.flow.handlers;

import java.util.Map;

import chain.ActionQueue;
import game.GameContext;
import game.GameState;
import app.booster3.ElementBoardView;

/**
 * Reports an empty board or a game over to the context;
 * otherwise marks the state and continues the chain.
 */
public final class EmptyCheckHandler
    extends BaseHandler
{

    public EmptyCheckHandler(GameContext context) {
        super(context);
    }

    public final void handle(Map<String, Object> context, ActionQueue nextHandler) {
        GameContext ctx = this.context;
        // Board empty
        ElementBoardView boardView = ctx.getBoardView();
        boolean boardEmpty = boardView.model.elements.isEmpty();
        // A cleared board stops the pass without continuing the chain and without setting settled.
        // It wins the level once: a flow begun before the winning tap (an add-moves card's reload,
        // 2 s later) finds the level finished.
        if (boardEmpty) {
            if (!boardView.model.finished) ctx.onSuccess();
            return;
        }

        // Game over when the queue is empty after more than two steps
        GameState state = boardView.model;
        boolean queueEmpty = state.queueCards.isEmpty();
        // With turn 0 to 2 the game never ends here, even when the queue is empty.
        boolean beyondTwoSteps = state.turn > 2;
        boolean gameOver = queueEmpty && beyondTwoSteps;
        GameState state2 = this.state;
        if (gameOver) {
            ctx.onFail();
            // The flow ends (startFlow) both on game over and on the continue path below.
            ctx.startFlow();
            return;
        }

        ctx.startFlow();
        nextHandler.next(context);
    }
}
