/*
 * Base chain step: handle runs prepare() at once, then schedules the next handler on the stage
 * after getDelay() seconds.
 */
package velvarix;

import chain.ActionQueue;
import chain.ChainHandler;
import game.GameContext;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Map;

public class TutorialStep extends ChainHandler {
	
	public final GameContext screen;

	public TutorialStep(GameContext screen) {
		this.screen = screen;
	}
	
	public float getDelay() {
		return 0;
	}
	
	public void prepare() {
	}

	@Override
	public void handle(final Map<String, Object> map2, final ActionQueue actionQueue) {
		prepare();
		// Even with the default delay of 0, the queue advances only on a later stage act, not
		// inside handle.
		screen.getStage().addAction(Actions.delay(getDelay(), Actions.run(new DelayedCallback(map2, actionQueue))));
	}  
}
