/*
 * Moves its target along a Bézier curve built at start from a caller-supplied point list, and can
 * turn the target to follow the curve's direction.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.lorrolix.common.scene2d.utils.CurveUtil;

import java.util.List;

/**
 * 贝塞尔曲线移动的路径
 */
public class BezierPathAction extends MoveToAction {
	private Path<Vector2> curve;
	private Vector2 tmp = new Vector2();
	private boolean rotate;// 是否需要旋转
	private float initRotation;

	private List<Vector2> points;

	@Override
	public void begin() {
		super.begin();
		// Points must be set before the action starts. reset clears them, so a pooled instance
		// needs setPoints again. The list is copied into an array on each begin.
		Vector2[] points = new Vector2[this.points.size()];
		for (int i = 0; i < this.points.size(); i++) {
			points[i] = this.points.get(i);
		}
		curve = CurveUtil.getBezierCurve(points);
	}

	public boolean isRotate() {
		return rotate;
	}

	@Override
	public void reset() {
		super.reset();
		this.points = null;
	}

	public void setInitRotation(float initRotation) {
		this.initRotation = initRotation;
	}

	public void setPoints(List<Vector2> points) {
		this.points = points;
	}

	public void setRotate(boolean rotate) {
		this.rotate = rotate;
	}

	@Override
	public void update(float percent) {
		curve.valueAt(tmp, percent);
		target.setPosition(tmp.x, tmp.y, getAlignment());
		// Rotation is the tangent angle in degrees plus initRotation. derivativeAt overwrites tmp,
		// which no longer matters because the position was already applied.
		if (rotate) {
			Vector2 result = curve.derivativeAt(tmp, percent);
			target.setRotation(result.angleDeg() + initRotation);
		}
	}
}
