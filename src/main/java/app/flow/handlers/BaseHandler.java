/*
 * Base for chain handlers: keeps the game context and, if it is non-null, caches its game state
 * and board controller for subclasses; otherwise both fields stay null.
 */
package app.flow.handlers;

import app.game.board.BoardController;
import chain.ChainHandler;
import game.GameContext;
import game.GameState;

public abstract class BaseHandler extends ChainHandler {
    public final GameContext context;

    public GameState state;
    public BoardController controller;

    public BaseHandler(GameContext context) {
        this.context = context;
        if (context != null) {
            this.state = context.getGameState();
            this.controller = context.getBoardController();
        }
    }
}
