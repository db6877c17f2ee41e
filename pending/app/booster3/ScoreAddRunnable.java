/*
 * Adds a fixed amount to a score view's running total and shows the new total as the text of the
 * view's label.
 */
package app.booster3;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.booster2.ScoreView;

public final class ScoreAddRunnable implements Runnable {
	public final ScoreView scoreView;
	public final int amount;

	public ScoreAddRunnable(ScoreView scoreView, int amount) {
		this.scoreView = scoreView;
		this.amount = amount;
	}

	@Override
	public final void run() {
		long added = amount;
		ScoreView scoreView = this.scoreView;
		// The int amount is widened to long before the add, so the total is kept and shown as a
		// long.
		long score = scoreView.score += added;
		((Label) scoreView.views.label).setText("" + score);
	}
}
