/*
 * An Executor2 whose execute hands each runnable to a WorkExecutor built around the executor
 * passed to the constructor, while mainHandler and mainExecutor post runnables onto the main
 * looper.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import app.work.impl.WorkExecutor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor2 {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posts each command through the main-looper handler, so commands run on the main thread in
     * the order they were posted.
     */
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };
    public final WorkExecutor delegate;

    public MainThreadExecutor(Executor executor) {
        delegate = new WorkExecutor(executor);
    }

    @Override
    public void execute(Runnable runnable) {
        delegate.execute(runnable);
    }
}
