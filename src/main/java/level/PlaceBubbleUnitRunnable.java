package level;

import app.producer.RewardBubble;
import com.badlogic.gdx.math.GridPoint2;

/**
 * One unit of a reward bubble has reached its cell: the unit's element takes the cell, and an
 * emptied bubble leaves the board's list.
 */
public final class PlaceBubbleUnitRunnable implements Runnable {
	public final MergeController controller;
	public final RewardBubble source;
	public final GridPoint2 cell;
	public final RewardBubble unit;

	public PlaceBubbleUnitRunnable(MergeController controller, RewardBubble source, GridPoint2 cell, RewardBubble unit) {
		this.controller = controller;
		this.source = source;
		this.cell = cell;
		this.unit = unit;
	}

	@Override
	public void run() {
		unit.remove();
		controller.boardController.placeElement(cell.x, cell.y, unit.reward.level);
		if (source.count <= 0) {
			controller.model.paths.remove(source);
		}
	}
}
