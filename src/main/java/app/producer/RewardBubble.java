/*
 * Builds a "MergeADRewardBubble" that puts the reward's element image into the Spine slot "ele".
 * Its count starts from the entry's index field.
 */
package app.producer;

import spine.SpineHelper;

import app.level.LevelEntry;

import app.media.GroupCopier;

import widgets.CounterWidgets;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

/**
 * Bubble showing a reward element and its count.
 */
public final class RewardBubble extends Group {

	public final CounterWidgets counter = new CounterWidgets();
	public int count;
	public final LevelEntry reward;

	public RewardBubble(LevelEntry reward) {

		this.reward = reward;

		count = reward.index;

		GroupCopier.copyGroup(this, "MergeADRewardBubble");

		counter.label = findActor("lblNum");
		final SpineActor spine = findActor("spine");
		counter.actor = spine;

		SpineHelper.setSlotImage(spine, "ele", reward.level.image);
		this.refreshCount();
	}

	/**
	 * The label reads like "x3" and is hidden when count is 1 or less, so a single reward shows
	 * only its image.
	 */
	public final void refreshCount() {
		CounterWidgets widgets = this.counter;
		((Label) widgets.label).setText("x" + this.count);
		((Label) widgets.label).setVisible(this.count > 1);
	}
}
