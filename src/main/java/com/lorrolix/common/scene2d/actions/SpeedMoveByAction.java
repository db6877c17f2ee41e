/*
 * Moves the target by a fixed offset from rest with constant acceleration, so it starts slow and
 * is fastest at the end.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class SpeedMoveByAction extends TemporalAction {
	
	private float startX;
	private float startY;
	private float amountX;
	private float amountY;
	private float velocityX;
	private float velocityY;
	
	
	@Override
	public void begin () {
		startX = target.getX();
		startY = target.getY();
		// The velocity fields hold accelerations: 2 * amount / duration² makes the offset in
		// update reach amount at the end; amountX 100 over 2 seconds gives 50, and halfway through
		// the offset is 25.
		velocityX = (amountX * 2) / (getDuration() * getDuration());
		velocityY = (amountY * 2) / (getDuration() * getDuration());
	}
	
	public void setAmount (float x, float y) {
		amountX = x;
		amountY = y;
	}

	@Override
	public void update(float percent) {
		float dt = percent * getDuration();
		float offsetX = velocityX * dt * dt * 0.5f;
		float offsetY = velocityY * dt * dt * 0.5f;
		
		target.setPosition(startX + offsetX, startY + offsetY);
	}

}
