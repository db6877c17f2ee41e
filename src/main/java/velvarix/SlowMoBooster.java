package velvarix;

import game.GameContext;

/**
 * Opens the board: its header and footer slide in.
 */
public final class SlowMoBooster extends TutorialStep  {
	@Override
	public final float getDelay() {
		return 0.5f;
	}
	@Override
	public final void prepare() {
		// Applied in prepare, ahead of this step's 0.5s delay.
		screen.getBoardView().startGame();
	}

	public SlowMoBooster(GameContext screen) {
		super(screen);
	}
	
}
