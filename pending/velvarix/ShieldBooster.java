/*
 * Prepares the shield step by marking the shield active and shown in the game state, then stamping
 * its start and check times with the current time.
 */
package velvarix;

import game.GameContext;
import game.GameState;
import timing.TimeUtil;

public final class ShieldBooster extends TutorialStep  {

	@Override
	public final void prepare() {
		GameState gameState = this.screen.getGameState();
		gameState.shieldActive = true;
		gameState.shieldShown = true;
		TimeUtil.now();
		gameState.shieldStartTime = TimeUtil.now();
		gameState.shieldCheckTime = TimeUtil.now();
	}

	public ShieldBooster(GameContext screen) {
		super(screen);
	}
	
}
