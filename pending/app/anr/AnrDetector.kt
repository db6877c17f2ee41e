/*
 * Scans the processes that ActivityManager reports in an error state for a not-responding entry
 * with this app's uid. When it finds one, it captures the main thread's stack as a JSON array of
 * frame strings and passes it, with the entry's short message, to InstrumentData.a_2. The last
 * reported trace is kept so that an identical trace is skipped. Any throwable is recorded with
 * FensaTix, and each call returns at once while FensaTix.isCrashed reports this class.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.common.IndexedAction
import app.instrument.InstrumentUtils
import com.facebook.internal.instrument.InstrumentData
import fensatix.FensaTix
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {
    /**
     * Read once when the object is initialized; only error entries carrying this uid are examined.
     */
    @JvmField val uid = Process.myUid()
    @JvmField val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField var lastStackTrace = ""
    @JvmField val action = IndexedAction(1)

    @JvmStatic
    fun checkAnr(am: ActivityManager) {
        if (FensaTix.isCrashed(AnrDetector::class.java)) {
            return;
        }
        try {
            val processesInErrorState = am.processesInErrorState
            if (processesInErrorState != null) {
                for (appErrorStateInfo in processesInErrorState) {
                    // condition 2: the process is not responding
                    if (appErrorStateInfo.condition == 2 && appErrorStateInfo.uid == uid) {
                        val mainThread = Looper.getMainLooper().thread
                        val stackTrace = mainThread.stackTrace
                        val jSONArray = JSONArray()
                        for (stackTraceElement in stackTrace) {
                            jSONArray.put(stackTraceElement.toString())
                        }
                        val jSONArray2 = jSONArray.toString()
                        // Only the most recent reported trace is compared, so the sequence A, B, A
                        // reports three times. A trace that fails isReportableThread leaves
                        // lastStackTrace unchanged.
                        if (jSONArray2 != lastStackTrace && InstrumentUtils.isReportableThread(mainThread)) {
                            lastStackTrace = jSONArray2
                            InstrumentData.a_2.a(appErrorStateInfo.shortMsg, jSONArray2).b()
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            // A failure goes to FensaTix instead of reaching the caller.
            FensaTix.recordCrash(AnrDetector::class.java, th)
        }
    }
}
