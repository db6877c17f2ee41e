/*
 * Forwards only a task's cancellation to an OnCanceledListener by posting to the given executor.
 * clearListener, under the shared lock, stops any later posts.
 */
package app.async;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class CancelListenerWrapper implements CompletionListener {
    public final Object lock = new Object();
    public final Executor executor;
    public OnCanceledListener listener;

    public CancelListenerWrapper(Executor executor, OnCanceledListener onCanceledListener) {
        this.executor = executor;
        this.listener = onCanceledListener;
    }

    @Override
    public final void onTaskComplete(Task task) {
        // A task that ends in success or failure is ignored here.
        if (task.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            // Posts a kind 0 UiActionRunner holding this wrapper, only while the listener is still
            // set.
            executor.execute(new UiActionRunner(0, this));
        }
    }

    @Override
    public final void clearListener() {
        synchronized (lock) {
            listener = null;
        }
    }
}
