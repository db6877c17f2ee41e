/*
 * A shop tab button that, once the base initUI has filled views, swaps its icon for the
 * "interface/imgCash" drawable.
 */
package app.rank.tab;

import app.asset.AssetCache;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 商店Cash选项卡按钮
 *
 */
public final class CashTabButton extends ShopTabButton {
	@Override
	public final void initUI() {
		super.initUI();
		((Image)views.a).setDrawable(AssetCache.getInstance().textureCache.getDrawable("interface/imgCash"));
	}
}
