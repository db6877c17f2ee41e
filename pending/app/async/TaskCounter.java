/*
 * Waits for a fixed number of tasks and completes the sink once every one has reported. Any
 * failure wins over cancellation, which wins over success. Every listener updates the counts under
 * the lock and then checks. For example, with 3 expected, outcomes of one failure, one cancel and
 * one success give "1 out of 3 underlying tasks failed".
 */
package app.async;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.ExecutionException;

public final class TaskCounter<T> implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final ResultSink sink;
    public final Object lock = new Object();
    public final int expectedCount;
    public int successCount = 0;
    public int failureCount = 0;
    public int cancelCount = 0;

    public TaskCounter(int i, ResultSink resultSink) {
        this.expectedCount = i;
        this.sink = resultSink;
    }

    public final void checkComplete() {
        int succeeded = this.successCount;
        int failed = this.failureCount;
        int canceledCount = this.cancelCount;
        int expected = this.expectedCount;
        // The total must equal the count exactly, so the sink is completed once. With 0 expected
        // no callback comes, so completion needs a direct checkComplete call.
        if (succeeded + failed + canceledCount == expected) {
            if (this.lastFailure != null) {
                this.sink.setException(new ExecutionException(this.failureCount + " out of " + expected + " underlying tasks failed", this.lastFailure));
            } else if (this.cancelled) {
                this.sink.cancel();
            } else {
                this.sink.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancelCount++;
            this.cancelled = true;
            checkComplete();
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        synchronized (this.lock) {
            this.failureCount++;
            // Only the latest exception is kept as the cause; earlier ones are just counted.
            this.lastFailure = exc;
            checkComplete();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        synchronized (this.lock) {
            this.successCount++;
            checkComplete();
        }
    }

    public boolean cancelled = false;
    public Exception lastFailure = null;
}
