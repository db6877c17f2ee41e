/*
 * Passes params and eventName on to eventLogger.a only when the process-wide enabled flag is true
 * and TextMatcher.matches(eventName, "gps") holds; in every other case the call does nothing.
 */
package analytics

import android.content.Context
import android.os.Bundle

import app.text.TextMatcher

import com.facebook.appevents.r_2

import kotlin.random.Random

class AppEventGate(context: Context) {
    @JvmField
    val eventLogger: r_2 = r_2(context)
    fun logEvent(params: Bundle?, eventName: String?) {
        if (AppEventGate.enabled) {
            if ((TextMatcher.matches(eventName, "gps"))) {
                eventLogger.a(params, eventName)
            }
        }
    }

    companion object {
        // Sampled once per process: only a tiny share of runs forward events
        @JvmField
        val enabled: Boolean = Random.Default.nextDouble() <= 0.0001
    }
}
