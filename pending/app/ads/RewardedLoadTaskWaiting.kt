package app.ads

import com.facebook.login.widget.ToolTipPopup
import fensatix.FensaTix

/**
 * The SDK kinds of RewardedLoadTask (src/main/java/app/ads/RewardedLoadTask.kt), waiting here for
 * the Facebook and Firebase internals they use; they go back into RewardedLoadTask once these
 * compile.
 */
class RewardedLoadTaskWaiting(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    override fun run() {
        when (kind) {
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
