package app.game.board;

import game.GameContext;

/**
 * The board view's touch handler (ElementBoardView creates it for its level).
 */
public final class BoardTouchHandler {
    public final GameContext context;

    public BoardTouchHandler(GameContext context) {
        this.context = context;
    }
}
