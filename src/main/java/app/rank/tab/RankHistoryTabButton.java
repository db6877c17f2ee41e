/*
 * A tab button copied from the "RankHistoryTabButton" layout. Its g method shows the "on" image
 * for the state with ordinal 0 and the "off" image for ordinal 1.
 */
package app.rank.tab;

import app.media.GroupCopier;
import app.rank.view.ToggleImages;

import cn.lorrolix.ui.actors.TabButton;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 历史排行选项卡按钮
 *
 */
public final class RankHistoryTabButton extends TabButton {
	public final ToggleImages views = new ToggleImages();

	public RankHistoryTabButton() {
		// copyGroup has to run before the findActor lookups, because the "off" and "on" actors
		// come from the copied group.
		GroupCopier.copyGroup(this, "RankHistoryTabButton");
		views.offImage = (Image) this.findActor("off");
		views.onImage = (Image) this.findActor("on");
	}

	@Override
	public final void g(State state) {
		// Any ordinal other than 0 or 1 leaves both images as they are.
		switch (state.ordinal()) {
			case 0:
				views.onImage.setVisible(true);
				views.offImage.setVisible(false);
				break;
			case 1:
				views.onImage.setVisible(false);
				views.offImage.setVisible(true);
				break;
		}
	}
}
