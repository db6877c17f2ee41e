/*
 * Moves its target's bottom-left corner along half of an ellipse around centerPosition, with radii
 * set by setA and setB.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * 移动半椭圆
 */
public class HalfOvalAction extends TemporalAction {

	private float radiusX;//椭圆X轴半径
	private float radiusY;//椭圆Y轴半径
	private Vector2 centerPosition;//椭圆中心位置
	
	private final Vector2 temp = new Vector2();

	@Override
	public void update(float percent) {
		valueAt(temp, percent);
		target.setPosition(temp.x, temp.y);
	}
	
	/**
	 * The angle runs from 0 to pi, so percent 0.5 gives (centerX, centerY+radiusY), the top of the
	 * arc when radiusY is positive. centerPosition must be set before the action runs, and the
	 * stored vector is read on each update.
	 */
	private void valueAt (Vector2 out, float percent){
		// start:(centerX+radiusX,centerY)   end:(centerX-radiusX,centerY)
		out.x = (float)(centerPosition.x+radiusX * Math.cos(percent*Math.PI));
		out.y = (float)(centerPosition.y+radiusY * Math.sin(percent*Math.PI));
	}
	
	public float getA() {
		return radiusX;
	}

	public float getB() {
		return radiusY;
	}

	public Vector2 getCenterPosition() {
		return centerPosition;
	}

	public void setA(float radiusX) {
		this.radiusX = radiusX;
	}

	public void setB(float radiusY) {
		this.radiusY = radiusY;
	}

	public void setCenterPosition(Vector2 centerPosition) {
		this.centerPosition = centerPosition;
	}

}
