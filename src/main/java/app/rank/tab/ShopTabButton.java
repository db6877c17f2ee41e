/*
 * The base shop tab button copies the "shopTabBtn" layout, then initUI stores its actors in an
 * ObjectQuad: a holds the icon, b off, c on and d the tag. g and setTagVisible read those fields.
 */
package app.rank.tab;

import app.media.GroupCopier;

import cn.lorrolix.ui.actors.TabButton;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import util.ObjectQuad;

/**
 * 商店选项卡按钮
 *
 */
public class ShopTabButton extends TabButton {
	public final ObjectQuad views = new ObjectQuad();

	public ShopTabButton() {
		GroupCopier.copyGroup(this, "shopTabBtn");
		// initUI can be overridden and runs inside this constructor, so an override runs before
		// the subclass's own field initializers and must call super.initUI to fill views.
		initUI();
	}

	@Override
	public final void g(State state) {
		switch (state.ordinal()) {
			case 0:
				((Image) views.c).setVisible(true);
				((Image) views.b).setVisible(false);
				break;
			case 1:
				((Image) views.c).setVisible(false);
				((Image) views.b).setVisible(true);
				break;
		}
	}
	
	public final void setTagVisible(boolean visible) {
		((Image) views.d).setVisible(visible);
	}
	
	public void initUI() {
		views.a = (Image) findActor("img");
		views.b = (Image) findActor("off");
		views.c = (Image) findActor("on");
		views.d = (Image) findActor("tagImg");
	}
}
