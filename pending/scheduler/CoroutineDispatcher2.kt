/*
 * Adapts a CoroutineScheduler to ExecutorTaskDispatcher, building one scheduler per instance from
 * the constructor's pool sizes, name and idle keep-alive.
 */
package scheduler

import coroutine.ExecutorTaskDispatcher
import kotlin.coroutines.d_2
import kotlinx.coroutines.scheduling.CoroutineScheduler

open class CoroutineDispatcher2(
    corePoolSize: Int,
    maxPoolSize: Int,
    schedulerName: String,
    idleWorkerKeepAliveNs: Long
) : ExecutorTaskDispatcher() {

  @JvmField
  val scheduler =
      CoroutineScheduler(
          corePoolSize, maxPoolSize, schedulerName, idleWorkerKeepAliveNs)
  /**
   * Both overrides ignore context and hand the block to this instance's scheduler; they differ
   * only in the boolean and the number passed.
   */
  final override fun dispatch(context: d_2, block: Runnable) {
    CoroutineScheduler.e(
        scheduler,
        block,
        false,
        6)
  }

  final override fun dispatchYield(context: d_2, block: Runnable) {
    CoroutineScheduler.e(
        scheduler,
        block,
        true,
        2
    )
  }
}
