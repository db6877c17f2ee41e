/*
 * A gravity move that, when linked to the move before it, takes that move's end velocity as its
 * start velocity before the parent's begin runs, so chained moves carry velocity from one to the
 * next.
 */
package com.lorrolix.common.scene2d.actions;

public class SeqGravityMoveToAction extends GravityMoveToAction {
	
	SeqGravityMoveToAction prevAction;

	public SeqGravityMoveToAction() {
		
	}

	@Override
	public void begin() {
		if(prevAction != null) {
			this.setStartVelocity(prevAction.getEndVelocity());
		}
		super.begin();
	}

	public SeqGravityMoveToAction getPrevAction() {
		return prevAction;
	}

	public void setPrevAction(SeqGravityMoveToAction prevAction) {
		this.prevAction = prevAction;
	}

	
}
