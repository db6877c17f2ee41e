/*
 * Only pauses the chain for half a second, since prepare() does nothing.
 */
package velvarix;

import game.GameContext;

public final class QuickDelayStep extends TutorialStep {

	public QuickDelayStep(GameContext gameContext) {
		super(gameContext);
	}

	@Override
	public final float getDelay() {
		return 0.5F;
	}
}
