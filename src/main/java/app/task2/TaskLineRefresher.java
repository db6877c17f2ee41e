/*
 * Adapts a ClaimCompleteAction to the fly effect's onComplete Runnable, running it through
 * SafeUtils.runIfNotNull when the flight ends.
 */
package app.task2;

import galvaLin.SafeUtils;

public final class TaskLineRefresher implements Runnable {
    public final Runnable action;

    public TaskLineRefresher(ClaimCompleteAction completeAction) {
        action = completeAction;
    }

    @Override
    public final void run() {
        SafeUtils.runIfNotNull(action);
    }
}
