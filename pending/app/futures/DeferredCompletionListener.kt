/*
 * Acts as a completion callback that takes an optional Throwable and passes the deferred's outcome
 * to a FutureAdapter completer. A null error means success, so the completed value is set; any
 * other non-cancellation error is set as the exception.
 */
package app.futures

import adapter.FutureAdapter
import coroutines.DeferredValue
import java.util.concurrent.CancellationException

class DeferredCompletionListener<T>(
    private val completer: FutureAdapter.Completer<T>,
    private val deferred: DeferredValue<T>
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        val target = completer

        if (error != null) {
            // Cancellation marks the completer cancelled; tag and the future references are
            // cleared only when a future exists and cancelling its delegate succeeds.
            if (error is CancellationException) {
                val future = target.future
                target.cancelled = true
                if (future != null && future.delegate.cancel(true)) {
                    target.tag = null

                    target.future = null
                    target.cancellationFuture = null
                }
            } else {
                target.setException(error)
            }
        } else {
            target.set(deferred.getCompleted())
        }

    }
}
