/*
 * Builds the merge button from the "btnMerge" layout and keeps its "tagImg" image in the holder.
 * Each refresh shows that tag only when MergeHelper.canCompleteRound returns true.
 */
package home;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.battle.MergeHelper;
import app.geometry.DelegateHolder;
import app.media.GroupCopier;
import app.resource.Refreshable;

public final class MergeButton extends Group implements Refreshable {

	public final DelegateHolder tag = new DelegateHolder(6, (byte) 0);

	public MergeButton() {
		super();

		final MergeButton node = this;

		GroupCopier.copyGroup(node, "btnMerge");

		tag.value = findActor("tagImg");

		// Called after the tag is assigned, because refresh casts tag.value to an Image.
		refresh();

		setName("btnMerge");
	}

	@Override
	public final void refresh() {

		final boolean show = MergeHelper.canCompleteRound();

		((Image) tag.value).setVisible(show);

	}
}
