/*
 * Moves its target to the stage root once, at the stage position of its local origin, then
 * completes at once.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;

public class AddToStageAction extends Action {
	
	private boolean added;
	
	@Override
	public boolean act(float delta) {
		if (!added) {
			added = true;
			Vector2 pos = target.localToStageCoordinates(new Vector2());
			// With no stage, nothing moves, but added is still set.
			if (target.getStage() != null) {
				target.setPosition(pos.x, pos.y);
				target.getStage().addActor(target);
			}
		}
		return true;
	}
}
