/*
 * Moves its target by a relative amount along a three-point Bézier curve. The middle point comes
 * from CurveUtil.getPointForBeziner, using distanceRatio and up. begin reads the actor's current
 * position and builds the curve once, and update samples it by percent.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.lorrolix.common.scene2d.utils.CurveUtil;

import java.util.ArrayList;

public class BezinerMoveByAction extends TemporalAction {

	float amountX, amountY;
	float startX, startY;
	ArrayList<Vector2> midvector = new ArrayList<Vector2>();
	float distanceRatio = 0.5f;
	boolean up;

	Path<Vector2> curve;
	private Vector2 tmp = new Vector2();

	@Override
	public void begin() {
		// Uses the unaligned position, and update sets it the same way, so the curve runs between
		// bottom-left corners. For example, start (10, 20) with amount (100, 0) ends at (110, 20).
		startX = target.getX();
		startY = target.getY();
		// Builds start, control and end points for a three-point curve. midvector is emptied at
		// each begin and by reset.
		midvector.clear();
		midvector.add(0, new Vector2(startX, startY));
		float targetX = startX + amountX;
		float targetY = startY + amountY;
		Vector2 bezinerPoint = CurveUtil.getPointForBeziner(startX, startY, targetX, targetY, distanceRatio, up);
		midvector.add(bezinerPoint);
		midvector.add(new Vector2(targetX, targetY));

		Vector2[] points = new Vector2[midvector.size()];
		for (int i = 0; i < midvector.size(); i++) {
			points[i] = midvector.get(i);
		}
		curve = CurveUtil.getBezierCurve(points);
	}

	public float getAmountX() {
		return amountX;
	}

	public float getAmountY() {
		return amountY;
	}

	@Override
	public void reset() {
		super.reset();
		midvector.clear();
		this.up = false;
		this.distanceRatio = 0.5f;
	}

	public void setAmount(float x, float y) {
		amountX = x;
		amountY = y;
	}

	public void setAmountX(float x) {
		amountX = x;
	}

	public void setAmountY(float y) {
		amountY = y;
	}

	/**
	 * 设置距离比例
	 */
	public void setDistanceRatio(float ratio) {
		distanceRatio = ratio;
	}

	public void setUp(boolean up) {
		this.up = up;
	}

	@Override
	public void update(float percent) {
		curve.valueAt(tmp, percent);
		target.setPosition(tmp.x, tmp.y);
	}

}
