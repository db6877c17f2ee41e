/*
 * Base for chain steps that run on an LlkGameScreen; it keeps the screen and caches its data as
 * board, which stays null when the screen is null.
 */
package app.game.step;

import chain.ChainHandler;

import game.llk.GameState;
import game.llk.LlkGameScreen;

public abstract class LevelStep extends ChainHandler {

    public final LlkGameScreen state;
    public GameState board;

    public LevelStep(LlkGameScreen state) {
        this.state = state;
        if (state != null)
            board = state.data;
    }
}
