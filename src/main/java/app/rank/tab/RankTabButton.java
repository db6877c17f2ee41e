/*
 * A leaderboard tab button copied from the "rankTabBtn" layout. Its icon depends on rankType, and
 * g switches between the on and off images to match the tab state.
 */
package app.rank.tab;

import app.asset.AssetCache;
import app.media.GroupCopier;

import cn.lorrolix.ui.actors.TabButton;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 排行榜选项卡按钮
 *
 */
public final class RankTabButton extends TabButton {
	public final RankTabViews views = new RankTabViews();

	public RankTabButton(int rankType) {
		GroupCopier.copyGroup(this, "rankTabBtn");
		views.icon = (Image) this.findActor("img");
		views.offImage = (Image) this.findActor("off");
		views.onImage = (Image) this.findActor("on");
		
		Image imgTag = (Image)this.findActor("tagImg");
		Image imgTagNew = (Image)this.findActor("tagNew");
		
		// rankType 2 sets the icon to "leaderboard/iconPKScore" and 3 sets it to
		// "leaderboard/iconDash". Any other value keeps the icon that came with the layout.
		if(rankType == 2) {
			((Image)views.icon).setDrawable(AssetCache.getInstance().textureCache.getDrawable("leaderboard/iconPKScore"));
		}else if(rankType == 3) {
			((Image)views.icon).setDrawable(AssetCache.getInstance().textureCache.getDrawable("leaderboard/iconDash"));
		}
	}

	@Override
	public final void g(State state) {
		// Ordinal 0 shows only the on image and 1 only the off image; any other ordinal changes
		// nothing.
		switch (state.ordinal()) {
			case 0:
				((Image) views.onImage).setVisible(true);
				((Image) views.offImage).setVisible(false);
				break;
			case 1:
				((Image) views.onImage).setVisible(false);
				((Image) views.offImage).setVisible(true);
		}
	}
}
