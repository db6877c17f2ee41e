/*
 * Moves its target through a caller-supplied list of points on a Catmull-Rom spline built when the
 * action starts, and can rotate the target along the path direction.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.lorrolix.common.scene2d.utils.CurveUtil;

import java.util.List;

/**
 * 分段 Catmull-Rom 移动的路径
 */
public class CatmullRomMoveAction extends MoveToAction {
	private Path<Vector2> curve;
	private Vector2 tmp = new Vector2();
	private boolean rotate;// 是否需要旋转
	private float initRotation;
	
	private List<Vector2> points;

	@Override
	public void begin() {
		super.begin();
		// setPoints must be called before the action starts. reset drops the list but leaves
		// rotate and initRotation as they were.
		Vector2[] points = new Vector2[this.points.size()];
		for(int i=0;i<this.points.size();i++){
			points[i] = this.points.get(i);
		}
		curve = CurveUtil.getCatmullRomSplineCurve(0, false, points);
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
	
	public void setPoints(List<Vector2> points){
		this.points = points;
	}

	public void setRotate(boolean rotate) {
		this.rotate = rotate;
	}

	@Override
	public void update(float percent) {
		curve.valueAt(tmp, percent);
		target.setPosition(tmp.x, tmp.y, getAlignment());

		// Rotation is the tangent angle in degrees plus initRotation; for example, a tangent
		// pointing straight up gives 90 plus initRotation.
		if (rotate) {
			Vector2 result = curve.derivativeAt(tmp, percent);
			target.setRotation(result.angle() + initRotation);
		}
	}
}
