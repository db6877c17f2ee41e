/*
 * Animates the trailing dots of the matching label, cycling through zero to three dots on each
 * run.
 */
package app.pony;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class DotsAnimator implements Runnable {
	public final MatchingDialog dialog;

	public DotsAnimator(final MatchingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
    public final void run() {
		final MatchingDialog matchingDialog = this.dialog;
		// The counter taken mod 4 picks the dot count: step 5 gives one dot and step 8 gives none.
		final int step = ++matchingDialog.dotIndex;
		final int dotCount = step % 4;
		if (dotCount == 0) {
			matchingDialog.dots = "";
		} else if (dotCount == 1) {
			matchingDialog.dots = ".";
		} else if (dotCount == 2) {
			matchingDialog.dots = "..";
		} else if (dotCount == 3) {
			matchingDialog.dots = "...";
		}

		((Label) this.dialog.labelHolder.value).setText(this.dialog.baseText + this.dialog.dots);
	}
}
