/*
 * Orders pony user lines by the order score that PonyMainDialog computes for each line's stage.
 */
package app.pony;

import app.race.model.RaceStage;

import java.util.Comparator;

public final class UserOrderComparator implements Comparator {
	public final PonyMainDialog owner;

	public UserOrderComparator(final PonyMainDialog owner) {
		this.owner = owner;
	}

	// Orders lines by descending sort weight.
	@Override
    public final int compare(final Object left, final Object right) {
		final PonyMainDialog.UserLine leftLine = (PonyMainDialog.UserLine) left;
		final RaceStage rightStage = ((PonyMainDialog.UserLine) right).box;
		final int leftWeight = PonyMainDialog.getOrderScore(this.owner, rightStage);
		final int rightWeight = PonyMainDialog.getOrderScore(this.owner, leftLine.box);
		// Returns the right score minus the left score: a left score of 5 and a right score of 2
		// give -3, so the higher-scored left line comes first.
		return leftWeight - rightWeight;
	}
}
