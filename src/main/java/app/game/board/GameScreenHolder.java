package app.game.board;

import game.GameContext;

/**
 * A mutable holder for one GameContext reference, with no logic.
 */
public final class GameScreenHolder {
    public GameContext screen;
}
