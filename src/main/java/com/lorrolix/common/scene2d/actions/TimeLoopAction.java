/*
 * Calls loopCall on the first act and then each time another dtTime of delta has passed, until a
 * subclass marks the loop done with setLoopDone.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class TimeLoopAction extends Action {
	
	protected float dtTime;
	protected float dt = 0;
	protected boolean isLoopDone = false;
	
	public TimeLoopAction(float dtTime) {
		this.dtTime = dtTime;
	}


	@Override
	public boolean act(float delta) {
		// dt starts at 0, so the first call is immediate; with dtTime 0.5 the next call comes once
		// the deltas add up to 0.5.
		if(dt <= 0) {
			dt = dtTime;
			loopCall();
		}
		
		dt -= delta;
		
		return isLoopDone;
		
	}
	
	public abstract void loopCall();

	public boolean isLoopDone() {
		return isLoopDone;
	}


	public void setLoopDone(boolean isLoopDone) {
		this.isLoopDone = isLoopDone;
	}
	
	
}
