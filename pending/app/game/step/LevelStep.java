package app.game.step;

import app.chain.Handler2;

import game.llk.GameState;
import game.llk.LlkGameScreen;

public class LevelStep extends Handler2 {

    public final LlkGameScreen state;
    public GameState board;

    /**
     * board is cached from the screen; it stays null when the screen is null, and every step's
     * handle reads it.
     */
    public LevelStep(LlkGameScreen state) {
        this.state = state;
        if (state != null)
            board = state.data;
    }
}
