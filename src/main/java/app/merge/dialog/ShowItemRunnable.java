/*
 * Ends MagicBubbleDialog's ad spin: once the highlight loop has drained, it marks the winning slot
 * selected, restores touch and slides the buy group up by 80 over 0.2 seconds.
 */
package app.merge.dialog;

import app.producer.RewardSlot;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class ShowItemRunnable implements Runnable {

	public final RewardSlot item;
	public final MagicBubbleDialog dialog;
	
	public ShowItemRunnable(MagicBubbleDialog dialog, RewardSlot item) {
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void run() {
		// Touch returns only here, closing the window opened when the ad listener disabled it.
		item.setSelected(true);
		dialog.setCanTouch(true);
		SequenceAction sequenceAction = Actions.sequence(
			Actions.moveBy(
				0, 80, 0.2f,
				Interpolation.pow2Out
			)
		);
		dialog.ui.secondGroup.addAction(sequenceAction);
	}

}
