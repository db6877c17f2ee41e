/*
 * Runnable whose kind 0 starts a rewarded ad load for a RewardedState with a default AdRequest;
 * other kinds do nothing.
 */
package app.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedLoadTask(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    override fun run() {
        // kind 0 loads a rewarded ad; a mismatched target throws ClassCastException.
        when (kind) {
            0 -> {
                val t = target as RewardedState
                // The previous ad is cleared before the load starts, so from here the state holds
                // no ad until something assigns one again.
                t.ad = null
                val request = AdRequest.Builder().build()
                // The listener receives the same state object the load was started for.
                val listener = RewardedLoadListener(t)
                RewardedAd.load(t.activity, t.adUnitId, request, listener)
            }
        }
    }
}
