package app.game.board;

import game.GameContext;

/**
 * The board view's helper (ElementBoardView): the level it helps with.
 */
public final class BoardHelper {
    public GameContext context;
}
