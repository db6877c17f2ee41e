package velvarix;

import game.GameContext;

/**
 * Booster that stops the game timer.
 */
public final class FreezeBooster extends TutorialStep  {
	@Override
	public final float getDelay() {
		return 0.4f;
	}
	@Override
	public final void prepare() {
		// The timer stays paused from this call onward.
		screen.getTimer().setPaused(true);
	}

	public FreezeBooster(GameContext screen) {
		super(screen);
	}
	
}
