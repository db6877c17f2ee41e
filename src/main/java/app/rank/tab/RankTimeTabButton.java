/*
 * A tab button copied from the "RankTimeTabButton" layout. It keeps the time label and the on, off
 * and tag images in a CountdownView, shows the tag until the "_new_features_rank" setting is true,
 * and g toggles on and off by state ordinal.
 */
package app.rank.tab;

import app.barcode.aztec.GameUtils;
import app.media.GroupCopier;
import app.widget.CountdownView;

import cn.lorrolix.ui.actors.TabButton;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Time选项卡按钮
 *
 */
public final class RankTimeTabButton extends TabButton {
	public final CountdownView views = new CountdownView();
	
	public RankTimeTabButton() {
		GroupCopier.copyGroup(this, "RankTimeTabButton");
		
		views.img = (Label) findActor("lblTime");
		Group g = (Group)findActor("timeGroup");
		views.off = (Image) findActor("off");
		views.on = (Image) findActor("on");
		views.tag = (Image) findActor("tagNew");
		
		// The setting defaults to false, so the tag is shown when the setting has never been
		// stored.
		boolean visible = !GameUtils.getSettingBool("_new_features_rank", false);
		((Image) views.tag).setVisible(visible);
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
}
