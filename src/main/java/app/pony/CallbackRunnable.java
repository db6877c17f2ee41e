/*
 * Deferred task that asks a user line to try unlocking, passing the line-finished callback along.
 */
package app.pony;

public final class CallbackRunnable implements Runnable {
	public final PonyMainDialog.UserLine user;
	public final Runnable task;

	public CallbackRunnable(final PonyMainDialog.UserLine user, final LineFinishedCallback task) {
		this.user = user;
		this.task = task;
	}

	@Override
    public final void run() {
		// The cast holds because the constructor accepts only a LineFinishedCallback.
		final LineFinishedCallback callback = (LineFinishedCallback) this.task;
		this.user.tryUnlock(callback);
	}
}
