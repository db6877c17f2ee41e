package app.rank.tab;

import app.asset.AssetCache;
import app.media.GroupCopier;

import cn.lorrolix.ui.actors.TabButton;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.google.android.gms.internal.ads.bp;

/**
 * 排行榜选项卡按钮
 *
 */
public final class RankTabButton extends TabButton {
	public final bp views = new bp();

	public RankTabButton(int rankType) {
		GroupCopier.copyGroup(this, "rankTabBtn");
		views.a = (Image) this.findActor("img");
		views.b = (Image) this.findActor("off");
		views.c = (Image) this.findActor("on");
		
		Image imgTag = (Image)this.findActor("tagImg");
		Image imgTagNew = (Image)this.findActor("tagNew");
		
		// Types 2 and 3 get their own icon. Any other type keeps the drawable that img already
		// has.
		if(rankType == 2) {
			((Image)views.a).setDrawable(AssetCache.getInstance().textureCache.getDrawable("leaderboard/iconPKScore"));
		}else if(rankType == 3) {
			((Image)views.a).setDrawable(AssetCache.getInstance().textureCache.getDrawable("leaderboard/iconDash"));
		}
	}

	@Override
	public final void g(State state) {
		// Ordinal 0 shows "on" and ordinal 1 shows "off". Reordering State's constants would swap
		// them.
		switch (state.ordinal()) {
			case 0:
				((Image) views.c).setVisible(true);
				((Image) views.b).setVisible(false);
				break;
			case 1:
				((Image) views.c).setVisible(false);
				((Image) views.b).setVisible(true);
		}
	}
}
