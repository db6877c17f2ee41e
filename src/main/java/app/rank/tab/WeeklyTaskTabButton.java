/*
 * A task tab button that, once the base initUI has filled views, sets its icon to the
 * "interface/iconTaskWeekly" drawable.
 */
package app.rank.tab;

import app.asset.AssetCache;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Weekly任务选项卡按钮
 *
 */
public final class WeeklyTaskTabButton extends TaskTabButton{
	@Override
	public final void initUI() {
		super.initUI();
		((Image)views.img).setDrawable(AssetCache.getInstance().textureCache.getDrawable("interface/iconTaskWeekly"));
	}
}
