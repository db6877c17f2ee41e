/*
 * Passes each task completion to an OnCompleteListener on the given executor, and lets
 * clearListener cut that link under a shared lock.
 */
package app.async;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class CompleteListenerWrapper implements CompletionListener {
    public final Object lock = new Object();
    public final Executor executor;
    public OnCompleteListener listener;

    public CompleteListenerWrapper(Executor executor, OnCompleteListener onCompleteListener) {
        this.executor = executor;
        this.listener = onCompleteListener;
    }

    @Override
    public final void onTaskComplete(Task task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        // The posted runnable checks listener again under the lock, so a clear that lands between
        // posting and running still stops the call.
        executor.execute(new ResultDispatcher(0, this, task));
    }

    @Override
    public final void clearListener() {
        synchronized (lock) {
            listener = null;
        }
    }
}
