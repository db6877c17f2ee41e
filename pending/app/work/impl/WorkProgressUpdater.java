/*
 * Holds the work database and the task executor used for progress updates. MultiTaskRunnable's
 * kind 0 reads the database to store progress and logs under TAG.
 */
package app.work.impl;

import androidx.work.impl.WorkDatabase;

import app.concurrent.Executor2;
import app.work.Logger2;
import app.work.ProgressSetter;

public final class WorkProgressUpdater implements ProgressSetter {
    /**
     * A prefixed tag shared by the progress path's debug, warning and error logs.
     */
    public static final String TAG = Logger2.tagWithPrefix("WorkProgressUpdater");
    public final WorkDatabase database;
    public final Executor2 taskExecutor;

    public WorkProgressUpdater(
            WorkDatabase database,
            Executor2 taskExecutor
    ) {
        this.database = database;
        this.taskExecutor = taskExecutor;
    }
}
