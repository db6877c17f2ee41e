/*
 * Moves the target to an end point along a curve that CurveUtil builds from three control points:
 * the target's position when the action begins, a top point, and the end point. The top point is
 * either supplied through setTopVec or derived in begin from disY.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.lorrolix.common.scene2d.utils.CurveUtil;

import java.util.ArrayList;

/**
 * ParabolaMoveToAction
 * 
 */
public class ParabolaMoveToAction extends MoveToAction {
	float disY;
	Vector2 topVec;// 顶点坐标
	Path<Vector2> curve;
	private Vector2 tmp = new Vector2();
	ArrayList<Vector2> midvector = new ArrayList<Vector2>();

	public ParabolaMoveToAction() {
	};

	@Override
	public void begin() {
		super.begin();
		midvector.clear();
		midvector.add(0, new Vector2(target.getX(getAlignment()),
				target.getY(getAlignment())));
		if (topVec == null) {
			// Midway in x between start and end, and disY above the end's y: start (0,0), end
			// (100,40) and disY 60 give (50,100).
			topVec = new Vector2((target.getX(getAlignment()) + getX()) / 2,
					getY() + disY);
		}
		midvector.add(topVec);
		midvector.add(new Vector2(getX(), getY()));
		Vector2[] tem = new Vector2[midvector.size()];
		for (int i = 0; i < midvector.size(); i++) {
			tem[i] = midvector.get(i);
		}
		curve = CurveUtil.getBezierCurve(tem);
	};

	@Override
	public void reset() {
		// Clearing topVec matters for pooled reuse, since otherwise the next run would keep the
		// top point computed for the previous one.
		super.reset();
		midvector.clear();
		disY = 0;
		topVec = null;
	}

	@Override
	public void update(float percent) {
		curve.valueAt(tmp, percent);
		target.setPosition(tmp.x, tmp.y, getAlignment());
	}

	/**
	 * 图片上移动高度
	 * 
	 * @param disY
	 */
	public void setDisY(float disY) {
		this.disY = disY;
	}

	/**
	 * 设置顶上顶点坐标
	 * 
	 * @param topVec
	 */
	public void setTopVec(Vector2 topVec) {
		this.topVec = topVec;
	}

}
