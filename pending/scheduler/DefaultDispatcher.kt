/*
 * Exposes one shared DefaultDispatcher through the JVM static field instance.
 */
package scheduler

import dispatch.DispatcherBase

class DefaultDispatcher : DispatcherBase() {
  companion object {
    @JvmField
    val instance = DefaultDispatcher()
  }
}
