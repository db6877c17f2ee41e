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
        boolean boardEmpty = boardView.state.elements.isEmpty();
        // A cleared board stops the pass without continuing the chain and without setting settled.
        if (boardEmpty) {
            ctx.onSuccess();
            return;
        }

        // Game over when the queue is empty after more than two steps
        GameState state = boardView.state;
        boolean queueEmpty = state.queue.isEmpty();
        // With stepCount 0 to 2 the game never ends here, even when the queue is empty.
        boolean beyondTwoSteps = state.stepCount > 2;
        boolean gameOver = queueEmpty && beyondTwoSteps;
        GameState state2 = this.state;
        if (gameOver) {
            ctx.onFail();
            // settled is set both on game over and on the continue path below.
            state2.settled = true;
            return;
        }

        state2.settled = true;
        nextHandler.proceed(context);
    }
}
