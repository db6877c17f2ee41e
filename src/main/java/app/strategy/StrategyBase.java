/*
 * Copies a GameState, its level config and its level random into the inherited strategy fields,
 * passing type 1 upward.
 */
package app.strategy;

import game.GameState;

public abstract class StrategyBase extends SmartStrategy {
    public StrategyBase(GameState gameState) {
        super(1);
        game = gameState;
        levelData = gameState.levelConfig;
        levelRandom = gameState.levelRandom;
    }
}
