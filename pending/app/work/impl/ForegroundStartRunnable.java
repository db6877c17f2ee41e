/*
 * Moves a work item into the foreground once, on whatever thread runs it, and reports the outcome
 * through a ResultFuture. If the future was not cancelled, it reads the work's state from the work
 * spec store held by the ForegroundUpdater. Missing or finished work is an error. Otherwise it
 * asks the updater's foreground tracker to start foreground for that id, then starts a service
 * with an intent built from the context, the id and the foreground spec. The future ends with null
 * on success, or with whatever was thrown.
 */
package app.work.impl;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;

import app.futures.BaseFuture;
import app.futures.ResultFuture;
import app.work.ForegroundSpec;
import app.work.model.WorkSpecStoreImpl;
import app.work.processor.WorkProcessor;

import java.util.UUID;

public final class ForegroundStartRunnable implements Runnable {
    public final ResultFuture completer;
    public final Context context;
    public final ForegroundSpec foregroundInfo;
    public final ForegroundUpdater foregroundUpdater;
    public final UUID workId;

    public ForegroundStartRunnable(ForegroundUpdater foregroundUpdater, ResultFuture completer,
            UUID workId, ForegroundSpec foregroundInfo, Context context) {
        this.foregroundUpdater = foregroundUpdater;
        this.completer = completer;
        this.workId = workId;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // A cancelled future skips the lookup and the service start, but still reaches
            // set(null) below.
            if (!(completer.value instanceof BaseFuture.Cancelled)) {
                String workSpecId = workId.toString();
                WorkInfo.State state =
                        ((WorkSpecStoreImpl) foregroundUpdater.workSpecDao).getState(workSpecId);
                // Null means the store has no state for this id, and a finished state means the
                // work has already ended. Both go to the catch as an IllegalStateException.
                if (state == null || state.isFinished()) {
                    throw new IllegalStateException(
                            "Calls to setForegroundAsync() must complete before a ListenableWorker"
                                    + " signals completion of work by returning an instance of "
                                    + "Result."
                    );
                } else {
                    ((WorkProcessor) foregroundUpdater.foregroundTracker).startForeground(workSpecId, foregroundInfo);
                    Intent intent =
                            androidx.work.impl.foreground.a_2.a(context, workSpecId, foregroundInfo);
                    context.startService(intent);

                }
            }
            completer.set(null);
        } catch (Throwable throwable) {
            // Catching Throwable routes every failure, including the state check above, into the
            // caller's future instead of out of run().
            completer.setException(throwable);
        }
    }
}
