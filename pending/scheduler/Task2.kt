/*
 * Base for scheduled Runnables with a mutable submission time and context, defaulting to 0 and
 * FreeFontLabelSpec.defaultContext.
 */
package scheduler

import com.google.android.gms.internal.ads.wu

abstract class Task2(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: wu
) : Runnable {

  @Suppress("UNUSED")
  constructor() : this(0, FreeFontLabelSpec.defaultContext)
}
