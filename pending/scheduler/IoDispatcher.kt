/*
 * Sends every block to DispatcherHolder's scheduler under FreeFontLabelSpec.ioContext;
 * dispatchYield differs from dispatch only by passing true.
 */
package scheduler

import coroutine.TaskDispatcher
import kotlin.coroutines.d_2

object IoDispatcher : TaskDispatcher() {
  override fun dispatch(context: d_2, block: Runnable) {
    DispatcherHolder.dispatcher.scheduler
        .c(block, FreeFontLabelSpec.ioContext, false)
  }
  override fun dispatchYield(context: d_2, block: Runnable) {
    DispatcherHolder.dispatcher.scheduler
        .c(block, FreeFontLabelSpec.ioContext, true)
  }
}
