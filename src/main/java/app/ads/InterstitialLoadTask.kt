/*
 * Runnable that dispatches on kind; any kind other than 0 does nothing.
 */
package app.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialLoadTask(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    override fun run() {
        // kind 0 loads an interstitial for an InterstitialState target.
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when target is not an InterstitialState.
                val t = target as InterstitialState
                val request = AdRequest.Builder().build()
                // The listener receives the same state object the load was started for.
                val listener = InterstitialLoadListener(t)
                InterstitialAd.load(t.activity, t.adUnitId, request, listener)
            }
        }
    }
}
