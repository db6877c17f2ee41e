package app.flow;

import action.ActionQueue;
import app.game.step.CheckBoardStep;
import app.game.step.DropElementsStep;
import app.game.step.FillEmptyStep;
import app.game.step.WaitAnimationStep;
import game.llk.GameState;
import game.llk.LlkGameScreen;

import java.util.Collections;

public final class ActionSequencer {

	public LlkGameScreen level;
	public GameState state;
	public ActionQueue connection;

	/**
	 * The queue is cleared first so steps left from an earlier run never mix in; the steps then
	 * run as fill, drop, wait for animation, check board.
	 */
	public final void sendStartPackets() {
		connection.clear();

		connection.add(new FillEmptyStep(state));
		connection.add(new DropElementsStep(state));
		connection.add(new WaitAnimationStep(state));
		connection.add(new CheckBoardStep(state));

		connection.start(null);
	}

	public final void sendSortedPackets() {
		connection.clear();

		connection.add(new WaitAnimationStep(state));
		connection.add(new CheckBoardStep(state));

		// Sorting uses the steps' natural ordering, so the order they were added in does not
		// decide the order they run in.
		Collections.sort(connection.actions);

		connection.start(null);
	}
}
