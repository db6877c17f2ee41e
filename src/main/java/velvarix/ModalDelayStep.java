/*
 * Refreshes the HUD, then holds the chain for half a second.
 */
package velvarix;

import game.GameContext;

public final class ModalDelayStep extends TutorialStep {

	public ModalDelayStep(GameContext gameContext) {
		super(gameContext);
	}

	@Override
	public final float getDelay() {
		return 0.5F;
	}

	@Override
	public final void prepare() {
		this.screen.refreshHud();
	}
}
