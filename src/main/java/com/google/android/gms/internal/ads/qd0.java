package com.google.android.gms.internal.ads;

import app.producer.RewardBubble;
import com.badlogic.gdx.math.GridPoint2;
import level.MergeController;

/**
 * One unit of a reward bubble has reached its cell (a name the game's obfuscator left under this
 * package): the unit's element takes the cell, and an emptied bubble leaves the board's list.
 */
public final class qd0 implements Runnable {
	public final MergeController controller;
	public final RewardBubble source;
	public final GridPoint2 cell;
	public final RewardBubble unit;

	public qd0(MergeController controller, RewardBubble source, GridPoint2 cell, RewardBubble unit) {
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
