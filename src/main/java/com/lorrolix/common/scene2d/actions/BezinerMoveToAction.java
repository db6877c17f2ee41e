/*
 * Moves its target to the MoveToAction end point along a three-point Bézier curve. The middle
 * point comes from CurveUtil.getPointForBeziner, using distanceRatio and up. Start and end use the
 * action's alignment, so the chosen anchor of the actor follows the curve.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.lorrolix.common.scene2d.utils.CurveUtil;

import java.util.ArrayList;

/**
 * 用贝塞尔曲线来移动的
 */
public class BezinerMoveToAction extends MoveToAction {
	public static float DEFAULT_DISTANCE_RATIO = 0.5f;
	float startX, startY;
	ArrayList<Vector2> midvector = new ArrayList<Vector2>();
	float distanceRatio;
	boolean up;

	Path<Vector2> curve;
	private Vector2 tmp = new Vector2();

	@Override
	public void begin() {
		// super.begin records the MoveToAction start, but update here ignores it and only samples
		// the curve built below.
		super.begin();
		startX = target.getX(getAlignment());
		startY = target.getY(getAlignment());
		midvector.clear();
		midvector.add(0, new Vector2(startX, startY));
		Vector2 bezinerPoint = CurveUtil.getPointForBeziner(startX, startY, getX(), getY(), distanceRatio, up);
		midvector.add(bezinerPoint);
		midvector.add(new Vector2(getX(), getY()));

		Vector2[] points = new Vector2[midvector.size()];
		for (int i = 0; i < midvector.size(); i++) {
			points[i] = midvector.get(i);
		}
		curve = CurveUtil.getBezierCurve(points);
	}

	@Override
	public void reset() {
		super.reset();
		midvector.clear();
		this.up = false;
		this.distanceRatio = 0.5f;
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
		target.setPosition(tmp.x, tmp.y, getAlignment());
	}
}
