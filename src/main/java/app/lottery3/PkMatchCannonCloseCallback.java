/*
 * Runs when the attack dialog closes: re-enables lottery input, reports "revenge" if a target was
 * set or else "attack", and only then clears the target, since clearing first would always report
 * an attack.
 */
package app.lottery3;

import app.task.TaskManager;

public final class PkMatchCannonCloseCallback implements Runnable {
	public final PkMatchCannonCallback callback;
	
	public PkMatchCannonCloseCallback(PkMatchCannonCallback source) {
		callback = source;
	}
	
	@Override
	public void run() {
		callback.runnable.dialog.setCanTouch(true);
		
		if (callback.runnable.dialog.revengeTarget != null)
			 TaskManager.getInstance().onEvent("revenge", null);
		else TaskManager.getInstance().onEvent("attack", null);
		callback.runnable.dialog.setRevengeTarget(null);
	}
}
