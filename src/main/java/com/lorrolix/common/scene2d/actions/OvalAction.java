/*
 * Moves the target once round an ellipse centered on centerPosition, with horizontal radius a and
 * vertical radius b, as the action's percent runs from 0 to 1.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class OvalAction extends TemporalAction {
	
	private float a;
	
	private float b;
	
	private Vector2 centerPosition;
	
	
	private final Vector2 temp = new Vector2();
	
	private void valueAt(Vector2 out, float p) {
		// At p 0 the point is (centerX + a, centerY) and at 0.25 it is (centerX, centerY + b),
		// turning counterclockwise with y pointing up; setPosition puts the actor's bottom-left
		// corner there.
		out.x = (float) (centerPosition.x + a * Math.cos(Math.PI * 2 * p));
		out.y = (float) (centerPosition.y + b * Math.sin(Math.PI * 2 * p));
	}

	@Override
	public void update(float percent) {
		valueAt(temp, percent);
		target.setPosition(temp.x, temp.y);
	}

	public float getA() {
		return a;
	}

	public float getB() {
		return b;
	}

	public Vector2 getCenterPosition() {
		return centerPosition;
	}

	public void setA(float a) {
		this.a = a;
	}

	public void setB(float b) {
		this.b = b;
	}

	public void setCenterPosition(Vector2 centerPosition) {
		this.centerPosition = centerPosition;
	}

}
