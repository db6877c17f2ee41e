/*
 * Runs call once on the first act and finishes immediately. Subclasses override call to do work,
 * and obj holds an optional value for them.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class CallAction extends Action {
	public CallAction() {
	}

	public CallAction(Object obj) {
		this.obj = obj;
	}

	public Object obj;

	public boolean act(float delta) {
		call();
		return true;
	}

	public void call() {
	}

	public String toString() {
		if (getTarget() != null)
			return "CallAction[" + getTarget().getClass().getSimpleName() + "]";
		else
			return "CallAction[Null]";
	}
}
