/*
 * Wraps a DeferredJob as a FutureAdapter result future, resolved by a DeferredFutureResolver built
 * with a fixed label.
 */
package app.futures

import adapter.FutureAdapter
import coroutines.DeferredJob
import resolver.DeferredFutureResolver

object DeferredFutures {

    @JvmStatic
    fun <T> asListenableFuture(deferred: DeferredJob<T>): FutureAdapter.ResultFuture<T> {
        return FutureAdapter.getFuture(DeferredFutureResolver(deferred, "Deferred.asListenableFuture"))
    }
}
