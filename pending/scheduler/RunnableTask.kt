/*
 * Wraps a plain Runnable as a Task2 carrying its submission time and context.
 */
package scheduler

import coroutine.IntStrings
import com.google.android.gms.internal.ads.wu

class RunnableTask(
  @JvmField val block: Runnable,
  submissionTime: Long,
  taskContext: wu
) : Task2(submissionTime, taskContext) {
  override fun run() {
    try {
      block.run()
    } finally {
      taskContext.javaClass
    }
  }

  /**
   * Formats as Task[SimpleName@hexAddress, submissionTime, context], so two blocks of the same
   * class are told apart by address.
   */
  override fun toString(): String {
    return "Task[" + block.javaClass.simpleName + "@" + IntStrings.hexAddress(block) + ", " +
        submissionTime + ", " + taskContext + "]"
  }
}
