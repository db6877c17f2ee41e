package app.ads

import com.facebook.login.widget.ToolTipPopup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import fensatix.FensaTix

class RewardedLoadTask(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    override fun run() {
        // kind 0 loads a rewarded ad, 1 runs a ToolTipPopup step, and any other kind calls b on an
        // a_2; a mismatched target throws ClassCastException.
        when (kind) {
            0 -> {
                val t = target as RewardedState
                // The previous ad is dropped before the new request, so it is not kept while the
                // new one loads.
                t.ad = null
                val request = AdRequest.Builder().build()
                val listener = RewardedState.RewardedLoadListener(t)
                RewardedAd.load(t.activity, t.adUnitId, request, listener)
            }
            1 -> {
                val t = target as ToolTipPopup
                // The step is skipped whenever FensaTix reports ToolTipPopup as crashed.
                if (!FensaTix.isCrashed(ToolTipPopup::class.java)) {
                    try {
                        t.a()
                    } catch (th: Throwable) {
                        FensaTix.recordCrash(ToolTipPopup::class.java, th)
                    }
                }
            }
            else -> (target as com.google.firebase.installations.a_2).b()
        }
    }
}
