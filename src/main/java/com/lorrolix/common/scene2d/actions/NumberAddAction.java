/*
 * Counts a Label's text from a start value to a target value over updateTime, redrawing it on
 * every frame with an optional prefix and an optional short number format.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.media.NumberFormatter;

//数字滚动
public class NumberAddAction extends Action {
	
	private String prefix = "";
	private boolean format;
	/** 时间累加*/
	public float dt;
	/** 初始值*/
	public long currNum;
	/** 目标值*/
	public long targetNum;
	/** 更新 */
	public float updateTime;
	/** 绑定*/
	public Label label;
	
	public NumberAddAction() {
	
	}

	private String getValue(long val) {
		if (format) {
			return prefix + NumberFormatter.formatNumberShort(val);
		}
		return prefix + val;
	}
	
	@Override
	public boolean act(float delta) {
		// Example: currNum 100, targetNum 200, updateTime 1 and dt 0.25 give degree 0.25, add 25
		// and text 125; degree is clamped to 1 so a late frame cannot overshoot.
		float degree = dt / updateTime;
		if(degree > 1){
			degree = 1;
		}
		long add = MathUtils.round((targetNum - currNum) * degree);
		// The local copy shadows the field, so the field keeps the start value and each frame
		// interpolates from it.
		long currNum = this.currNum + add;
		label.setText(getValue(currNum));
		if(degree >= 1) {
			label.setText(getValue(targetNum));
			return true;
		}
		
		// dt grows only after the text is drawn, so the first act shows the start value.
		dt += delta;
		return false;
	}
	
	@Override
	public void restart() {
		dt = 0;
	}
	
	public void setFormat(boolean format) {
		this.format = format;
	}
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	public void setCurrNum(long currNum) {
		this.currNum = currNum;
	}
	
	public void setTargetNum(long targetNum) {
		this.targetNum = targetNum;
	}
	
	public void setUpdateTime(float updateTime) {
		this.updateTime = updateTime;
	}
	
	public void setLabel(Label label) {
		this.label = label;
	}
	
	
}
