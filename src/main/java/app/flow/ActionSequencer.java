package app.flow;

import chain.ActionQueue;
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

		connection.add(new FillEmptyStep(level));
		connection.add(new DropElementsStep(level));
		connection.add(new WaitAnimationStep(level));
		connection.add(new CheckBoardStep(level));

		connection.start(null);
	}

	public final void sendSortedPackets() {
		connection.clear();

		connection.add(new WaitAnimationStep(level));
		connection.add(new CheckBoardStep(level));

		// The steps run in the order they were added: the animation is waited for, then the board
		// is checked.

		connection.start(null);
	}
}
