/*
 * Starts play: marks the game started and touchable, resets the touch and hint times, then
 * activates and lays out the screen's ranking group, with a 0.1 second pause afterward.
 */
package velvarix;

import game.GameContext;
import game.GameState;
import app.pk.ui.LevelScreen2;
import app.pk.ui.PkRankingGroup;

import app.time.TimeUtil;

public final class ToggleFlagsStep extends TutorialStep {

	public ToggleFlagsStep(GameContext gameContext) {
		super(gameContext);
	}
	
	@Override
	public final float getDelay() {
		return 0.1F;
	}

	@Override
	public final void prepare() {
		// The context must be a LevelScreen2, or this cast throws ClassCastException.
		LevelScreen2 levelScreen = (LevelScreen2) screen;
		GameState levelData = screen.getGameState();
		levelData.started = true;
		levelData.canTouchDown = true;
		TimeUtil.now();
		// Last touch and last hint times come from separate now() calls, so they can differ slightly.
		levelData.lastTouchTime = TimeUtil.now();
		levelData.lastHintTime = TimeUtil.now();
		PkRankingGroup PkRankingGroup = levelScreen.effectsHandler;
		PkRankingGroup.active = true;
		PkRankingGroup.sortAndLayout();
	}
}
