/*
 * Wheel item that, while moving is true, shifts itself vertically by speed times delta each frame,
 * so a negative speed scrolls it down.
 */
package app.lottery2;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.rank.view.ToggleImages;

/**
 * 用于创建轮子项目
 */
public final class ScrollingItem extends Group {
	public ToggleImages images;
	public float speed;
	public boolean moving;
	
	/**
	 * 更新位移
	 */
	@Override
	public final void act(float delta) {
		super.act(delta);
		// 如果不需要移动，则返回
		if (!moving) {
			return;
		}
		moveBy(0f, this.speed * delta);
	}
}
