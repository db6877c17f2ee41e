/*
 * Builds the island button from the "BtnIsland2" layout and keeps its "tagImg" image. Each refresh
 * shows that tag only while MergeHelper reports a pending reward.
 */
package home;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.battle.MergeHelper;
import app.geometry.ImageHolder;
import app.media.GroupCopier;
import app.resource.Refreshable;

public final class IslandButton extends Group implements Refreshable {

	public final ImageHolder tag = new ImageHolder();

	public IslandButton() {
		super();

		final IslandButton node = this;

		GroupCopier.copyGroup(node, "BtnIsland2");

		final Image msgImg = findActor("btnMsg");
		tag.image = findActor("tagImg");

		// This runs after tag.image is assigned, so the first visibility check has an image to
		// toggle.
		refresh();

		setName("btnIsland2");
	}

	@Override
	public final void refresh() {

		final boolean show = MergeHelper.hasPendingReward();
		((Image) tag.image).setVisible(show);
		
	}
}
