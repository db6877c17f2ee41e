/*
 * Adapts a ResultSink to the Play services CancellationToken contract: cancellation counts as
 * requested once the sink has completed, and listeners are attached to that same sink.
 */
package app.async;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskExecutors;

public final class CancellationTokenImpl extends CancellationToken {
    public final ResultSink source = new ResultSink<>();

    @Override
    public final boolean isCancellationRequested() {
        return this.source.isComplete();
    }

    @Override
    public final CancellationToken onCanceledRequested(OnTokenCanceledListener onTokenCanceledListener) {
        // Each listener is wrapped and registered as a success listener on the sink, delivered
        // through the main-thread executor.
        this.source.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CancelListenerAdapter(0, onTokenCanceledListener));
        return this;
    }
}
