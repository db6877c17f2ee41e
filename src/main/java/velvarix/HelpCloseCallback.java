/*
 * Runnable that advances the action queue with the saved map when the help dialog is closed.
 */
package velvarix;

import chain.ActionQueue;

import java.util.Map;

public final class HelpCloseCallback implements Runnable {
	public final ActionQueue actionQueue;
	public final Map map;

	public HelpCloseCallback(Map map, ActionQueue actionQueue) {
		this.actionQueue = actionQueue;
		this.map = map;
	}

	@Override
	public final void run() {
		actionQueue.next(map);
	}
}
