/*
 * Bundles what a foreground start needs: the foreground tracker, the task executor and the work
 * spec store. ForegroundStartRunnable reads the tracker and the store through these public fields.
 */
package app.work.impl;

import androidx.work.impl.WorkDatabase;

import app.concurrent.Executor2;
import app.work.ForegroundSetter;
import app.work.Logger2;
import app.work.model.WorkSpecStore;
import calsaVo.ForegroundTracker;

public final class ForegroundUpdater implements ForegroundSetter {
    static {
        Logger2.tagWithPrefix("WMFgUpdater");
    }

    public final ForegroundTracker foregroundTracker;
    public final WorkSpecStore workSpecDao;
    public final Executor2 taskExecutor;

    public ForegroundUpdater(
            WorkDatabase workDatabase,
            ForegroundTracker foregroundTracker,
            Executor2 taskExecutor) {
        this.foregroundTracker = foregroundTracker;
        this.taskExecutor = taskExecutor;
        // The store is taken from the database once, at construction, and kept in a final field
        // for every later use.
        this.workSpecDao = workDatabase.n();
    }
}
