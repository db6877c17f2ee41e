/*
 * The base task tab button copies the "taskTabBtn" layout, and initUI stores its icon, off, on and
 * tag images in a CountdownView. g and setTagVisible use that view, and subclasses override initUI
 * to change the icon.
 */
package app.rank.tab;

import app.media.GroupCopier;
import app.widget.CountdownView;

import cn.lorrolix.ui.actors.TabButton;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 任务选项卡按钮
 *
 */
public class TaskTabButton extends TabButton {
	public final CountdownView views = new CountdownView();

	public TaskTabButton() {
		GroupCopier.copyGroup(this, "taskTabBtn");
		// Runs after copyGroup, because the lookups in initUI need the copied actors.
		initUI();
	}

	@Override
	public final void g(State state) {
		switch (state.ordinal()) {
			case 0:
				((Image) views.on).setVisible(true);
				((Image) views.off).setVisible(false);
				break;
			case 1:
				((Image) views.on).setVisible(false);
				((Image) views.off).setVisible(true);
				break;
		}
	}

	public final void setTagVisible(boolean visible) {
		((Image) views.tag).setVisible(visible);
	}

	public void initUI() {
		views.img = (Image) findActor("img");
		views.off = (Image) findActor("off");
		views.on = (Image) findActor("on");
		views.tag = (Image) findActor("tagImg");
	}
}
