package app.tasks

import com.facebook.appevents.AppEvent
import fensatix.FensaTix

/**
 * The app-event kind of TaskRunnable (src/main/java/app/tasks/TaskRunnable.kt), waiting here for
 * the Facebook internals and BoosterPanel.sendEvent it uses; it goes back into TaskRunnable once
 * these compile.
 */
class TaskRunnableWaiting(val kind: Int, val target: Any, val arg: Any) : Runnable {
    override fun run() {
        if (kind == 0) {
            // target and arg are cast without checks, so a kind that does not match its arguments
            // throws ClassCastException here.
            val str = target as String
            val event = arg as AppEvent
            // Once FensaTix has marked BoosterPanel as crashed, events are dropped rather than
            // sent.
            if (FensaTix.isCrashed(BoosterPanel::class.java)) {
                return
            }
            try {
                BoosterPanel.instance.sendEvent(str, event)
            } catch (th: Throwable) {
                FensaTix.recordCrash(BoosterPanel::class.java, th)
            }
        }
    }
}
