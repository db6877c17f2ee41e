package app.tasks

import app.ads.AdInitFlow
import app.ads.ConsentManager
import app.ads.ConsentUpdateListener
import com.facebook.appevents.AppEvent
import com.google.android.gms.internal.consent_sdk.zza
import fensatix.FensaTix

class TaskRunnable(val kind: Int, val target: Any, val arg: Any) : Runnable {
    /**
     * Kind 0 forwards an app event for an application id; any other kind requests a consent info update.
     */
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
        } else {
            val consentManager = target as ConsentManager
            val activity = consentManager.activity
            // Debug settings with a registered test device hash
            val builder = ca.a_2.a_3(activity)
            builder.a.add("9E502EBDBF8287CD5A0ACB727740594E")
            val build = builder.a()
            val builder2 = ca.c_2.a_2()
            builder2.a = build
            val build2 = ca.c_2(builder2)
            val zzc = zza.zza(activity).zzb()
            // The consent info is stored on the manager before the update request is issued.
            consentManager.consentInfo = zzc
            val consentCallback = arg as AdInitFlow
            zzc.requestConsentInfoUpdate(
                (activity),
                build2,
                ConsentUpdateListener(consentManager, consentCallback),
                com.badlogic.gdx.utils.c_2(consentCallback)
            )
        }
    }
}
