/*
 * Runs one deferred task chosen by kind, and only kind 1 does work. That task builds UMP request
 * parameters with debug settings and stores the consent information object on the ConsentManager.
 * It then requests a consent info update, whose success goes to ConsentUpdateListener and whose
 * failure goes to ConsentFormListener.
 */
package app.tasks

import app.ads.AdInitFlow
import app.ads.ConsentFormListener
import app.ads.ConsentManager
import app.ads.ConsentUpdateListener
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class TaskRunnable(val kind: Int, val target: Any, val arg: Any) : Runnable {
    /**
     * Kind 1 requests a consent info update.
     */
    override fun run() {
        // Any other kind returns without doing anything.
        if (kind == 1) {
            // This cast and the one on arg throw ClassCastException if the caller passes objects
            // of other types.
            val consentManager = target as ConsentManager
            val activity = consentManager.activity
            // Debug settings with a registered test device hash
            val build = ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId("9E1635594B5461265F841E65AD208E28")
                .build()
            val build2 = ConsentRequestParameters.Builder().setConsentDebugSettings(build).build()
            val zzc = UserMessagingPlatform.getConsentInformation(activity)
            // Set before the request starts, so the manager already holds it when either callback
            // runs.
            consentManager.consentInfo = zzc
            val consentCallback = arg as AdInitFlow
            // A failed update ends like a failed consent form: logged, ads not started.
            val onFailure = ConsentFormListener(consentCallback)
            zzc.requestConsentInfoUpdate(
                (activity),
                build2,
                ConsentUpdateListener(consentManager, consentCallback),
                { error -> onFailure.onConsentFormDismissed(error) }
            )
        }
    }
}
