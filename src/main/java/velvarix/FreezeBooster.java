package velvarix;

import game.GameContext;

/**
 * Runs the board's turn flow for the first time.
 */
public final class FreezeBooster extends TutorialStep  {
	@Override
	public final float getDelay() {
		return 0.4f;
	}
	@Override
	public final void prepare() {
		// The flow ends by letting the player touch the board.
		screen.getBoardController().reload();
	}

	public FreezeBooster(GameContext screen) {
		super(screen);
	}
	
}
