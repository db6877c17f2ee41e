/*
 * Moves its target in a straight line to the MoveToAction end point, starting at startVelocity and
 * speeding up at the constant rate DEFAULT_GRIVITY. begin works out the direction and a duration
 * that lands exactly on the target, and end records the speed reached.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import app.audio.ButtonSound;

/**
 * 按重力加速度移动到目标位置
 */
public class GravityMoveToAction extends MoveToAction {
	public static float DEFAULT_GRIVITY = 4000f;
	
	float startX, startY;
	float sin,cos;
	
	/**
	 * 起始速度
	 */
	float startVelocity = 0f;
	float endVelocity = 0f;

	@Override
	public void begin() {
		super.begin();
		startX = target.getX(getAlignment());
		startY = target.getY(getAlignment());

		float distance = ButtonSound.distance(startX, startY, getX(), getY());
		// Axis-aligned moves get fixed direction values. update subtracts sin and cos times the
		// distance from the start, so cos 1 moves down and sin 1 moves left.
		if (getX() == startX) {
			sin = 0;
			if(getY() < startY){
				cos = 1;
			}else{
				cos = -1;
			}
		} else if (getY() == startY) {
			cos = 0;
			if(getX() < startX){
				sin = 1;
			}else{
				sin = -1;
			}
		} else {
			
			sin = (startX - getX()) / distance;
			cos = (startY - getY()) / distance;
		}
		float v0 = startVelocity;
		float a = DEFAULT_GRIVITY;//计算结果 (-v0+sqrt(2*a*d+v0^2))/a

		// Solves a*t*t/2 + v0*t = d. For v0 0 and d 200, t = sqrt(2*4000*200)/4000 ≈ 0.316 s, and
		// end then gives 0.316*4000 ≈ 1265 px/s.
		float dura = (float)Math.abs((-v0+Math.sqrt(Math.abs(2*a*distance)+v0*v0))/a);
		setDuration(dura);
	}

	@Override
	public void end() {
		super.end();
		float v0 = startVelocity;
		setEndVelocity(v0+getDuration()*DEFAULT_GRIVITY);
	}

	public float getEndVelocity() {
		return endVelocity;
	}

	public float getStartVelocity() {
		return startVelocity;
	}
	
	/**
	 * 设置结束时候移动速度
	 */
	public void setEndVelocity(float endVelocity) {
		this.endVelocity = endVelocity;
	}
	
	/**
	 * 设置起始移动
	 * @param startVelocity 移动速度，单位像素每秒
	 */
	public void setStartVelocity(float startVelocity) {
		this.startVelocity = startVelocity;
	}

	@Override
	public void update(float percent) {
		//1/2*a*t^2+v0*t 
		float time = getDuration()*percent;
		float dist = time*startVelocity+DEFAULT_GRIVITY*time*time/2f;
		target.setPosition(startX-sin*dist, startY-dist*cos, getAlignment());
	}
}
