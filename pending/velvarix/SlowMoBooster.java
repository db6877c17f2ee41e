package velvarix;

import game.GameContext;

/**
 * Booster that changes the timer speed.
 */
public final class SlowMoBooster extends TutorialStep  {
	@Override
	public final float getDelay() {
		return 0.5f;
	}
	@Override
	public final void prepare() {
		// Applied in prepare, ahead of this step's 0.5s delay.
		screen.getTimer().changeSpeed(0f, 0.2f);
	}

	public SlowMoBooster(GameContext screen) {
		super(screen);
	}
	
}
