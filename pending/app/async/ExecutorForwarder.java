/*
 * Moves completion handling off the thread that finished the task: onComplete does no work itself
 * but queues an ActionRunnable of kind 0, holding this forwarder and the task, on the given
 * executor.
 */
package app.async;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ExecutorForwarder implements CompletionListener {
    public final Continuation continuation;
    public final ResultSink completionSource;
    public final Executor executor;

    public ExecutorForwarder(Executor executor, Continuation continuation, ResultSink resultSink) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = resultSink;
    }

    @Override
    public final void onComplete(Task task) {
        this.executor.execute(new ActionRunnable(0, this, task));
    }

    @Override
    public final void zzc() {
        // This listener does not support zzc, and calling it always throws.
        throw new UnsupportedOperationException();
    }
}
