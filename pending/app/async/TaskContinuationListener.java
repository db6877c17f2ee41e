/*
 * Links a source task to a continuation. onTaskComplete posts a kind 0 ActionRunner that calls the
 * continuation. This same object then listens on the task the continuation returns and passes that
 * task's success, failure or cancellation to resultListener.
 */
package app.async;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskContinuationListener<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>,
        OnFailureListener, OnCanceledListener, CompletionListener {
    public final Executor executor;
    public final Continuation continuation;
    public final ResultSink resultListener;

    public TaskContinuationListener(Executor executor, Continuation continuation, ResultSink resultListener) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultListener = resultListener;
    }

    @Override
    public final void onTaskComplete(Task task) {
        // The continuation runs on executor, not on the thread that completed the task.
        executor.execute(new ActionRunner(0,this, task));
    }

    @Override
    public final void onCanceled() {
        resultListener.setCanceled();
    }

    @Override
    public final void onFailure(Exception exc) {
        resultListener.setException(exc);
    }

    @Override
    public final void onSuccess(TContinuationResult obj) {
        resultListener.setResult(obj);
    }

    /**
     * Calling this always throws UnsupportedOperationException, so callers must never try to clear
     * this listener.
     */
    @Override
    public final void clearListener() {
        throw new UnsupportedOperationException();
    }
}
