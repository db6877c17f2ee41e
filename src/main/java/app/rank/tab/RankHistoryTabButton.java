package app.rank.tab;

import app.media.GroupCopier;
import app.rank.view.ViewsH;

import cn.lorrolix.ui.actors.TabButton;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 历史排行选项卡按钮
 *
 */
public final class RankHistoryTabButton extends TabButton {
	public final ViewsH views = new ViewsH();

	public RankHistoryTabButton() {
		// The group is copied first so that the lookups below can find "off" and "on".
		GroupCopier.copyGroup(this, "RankHistoryTabButton");
		views.image1 = (Image) this.findActor("off");
		views.image2 = (Image) this.findActor("on");
	}

	@Override
	public final void g(State state) {
		// Ordinal 0 shows the "on" image and ordinal 1 the "off" one. Any other state leaves
		// visibility unchanged.
		switch (state.ordinal()) {
			case 0:
				views.image2.setVisible(true);
				views.image1.setVisible(false);
				break;
			case 1:
				views.image2.setVisible(false);
				views.image1.setVisible(true);
				break;
		}
	}
}
