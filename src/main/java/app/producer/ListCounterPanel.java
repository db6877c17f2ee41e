package app.producer;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import util.ObjectPair;

import java.util.ArrayList;

import app.battle.MergeHelper;

import level.BoardState;

import preferences.IntPreference;

/**
 * Panel showing the number of stored elements against the maximum,
 * with a Spine animation for its open and closed states.
 */
public final class ListCounterPanel extends Group {
	/**
	 * State holding the maximum count.
	 */
	public BoardState data;
	/**
	 * Widgets holding the count label and the Spine animation.
	 */
	public ObjectPair animation;
	/**
	 * Current expansion state (open/closed).
	 */
	public boolean open;

	/**
	 * Updates the counter display to reflect current item count and maximum.
	 */
	public final void refreshCount() {
		// data and animation must be assigned before this is called, because nothing in this class
		// sets them.
		final int maxCount = ((IntPreference) this.data.stats.storageCapacity).value;
		ArrayList elements = MergeHelper.getInstance().getStoredElements();
		// The text is stored count over maximum, for example "3/10"; an empty list shows 0.
		final int count = !elements.isEmpty() ? elements.size() : 0;
		((Label) this.animation.a).setText(count + "/" + maxCount);
	}

	/**
	 * Toggles the expanded/collapsed state of the list panel.
	 * Triggers Spine animation transition on state change.
	 *
	 * @param expanded true to expand the panel, false to collapse
	 */
	public final void setOpen(boolean expanded) {
		// Does nothing when the state already matches, so repeated calls do not restart the
		// animation.
		if (this.open != expanded) {
			this.open = expanded;
			ObjectPair anim = this.animation;
			if (expanded) {
				// The animation is only set when it is not already the current one.
				if (!"open".equals(((SpineActor) anim.b).getCurrAnimationName())) {
					((SpineActor) anim.b).setAnimation("open", true);
				}
			} else if (!"close".equals(((SpineActor) anim.b).getCurrAnimationName())) {
				((SpineActor) anim.b).setAnimation("close", true);
			}
		}

	}
}
