/*
 * Same accelerating motion as SpeedMoveByAction, but toward an absolute position taken at the
 * action's alignment, with the start read at that same alignment in begin.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class SpeedMoveToAction extends MoveToAction {
	
	private float startX;
	private float startY;
	
	private float velocityX;
	private float velocityY;
	
	public SpeedMoveToAction() {
	}
	
	@Override
	public void begin() {
		super.begin();
		startX = target.getX(getAlignment());
		startY = target.getY(getAlignment());
		// Example: start x 0, end x 90 and duration 3 give 20; after one second the offset is 10,
		// and after three it is 90.
		velocityX = ((getX() - startX) * 2 )/(getDuration() * getDuration());
		velocityY = ((getY() - startY) * 2 )/(getDuration() * getDuration());
	}
	
	@Override
	public void update(float percent) {
		float dt = percent * getDuration();
		float offsetX = velocityX * dt * dt * 0.5f;
		float offsetY = velocityY * dt * dt * 0.5f;
		target.setPosition(startX + offsetX, startY + offsetY, getAlignment());
	}

}
