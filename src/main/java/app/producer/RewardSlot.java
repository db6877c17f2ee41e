package app.producer;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.level.LevelEntry;

import app.rank.view.RewardSlotViews;

/**
 * Visual representation of a single reward.
 * Holds the reward entry data, view reference, and shows the selection state
 * with scale animations.
 * <p>
 * Implements Comparable to enable sorting by the reward's level.
 */
public final class RewardSlot extends Group implements Comparable {
	/**
	 * Associated reward level entry.
	 */
	public LevelEntry reward;
	/**
	 * Widgets of this slot.
	 */
	public RewardSlotViews view;
	/**
	 * Running scale action, removed before a new one starts.
	 */
	public SequenceAction pendingAction;

	/**
	 * Compares reward slots by the level of their rewards.
	 */
	@Override
	public final int compareTo(Object o) {
		// Throws ClassCastException for anything that is not a RewardSlot.
		RewardSlot r = (RewardSlot)o;
		return this.reward.level.compareTo(r.reward.level);
	}

	/**
	 * Resets the slot's scale and shows or hides the selection mark,
	 * which pops larger and then settles to normal size.
	 *
	 * @param isSelected true to show the selection mark
	 */
	public final void setSelected(boolean isSelected) {
		// Stops the stored scale action so it cannot run alongside the reset below.
		if (this.pendingAction != null) {
			this.removeAction(this.pendingAction);
		}

		// The slot eases back to scale 1 over 0.1 seconds.
		this.pendingAction = Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.1F, Interpolation.pow2In));
		this.addAction(this.pendingAction);

        // The mark's pop (1.5, then 0.9, then 1.0) is added whether the mark is shown or hidden.
        final RewardSlotViews views = this.view;
		views.okImage.setVisible(isSelected);
		views.okImage.addAction(Actions.sequence(Actions.scaleTo(1.5F, 1.5F, 0.2F),
				Actions.scaleTo(0.9F, 0.9F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.1F)));
	}
}
