package app.booster

import android.os.RemoteException

import com.google.android.gms.ads.internal.client.zzfk
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.internal.appset.zzl

/**
 * The ad-SDK kinds of TaskRunnable (pending/app/booster/TaskRunnable.kt), waiting here for the SDK
 * types they use; they go back into TaskRunnable once these compile.
 */
class TaskRunnableWaiting(@JvmField val kind: Int, @JvmField val payload: Any?) : Runnable {

    /**
     * A zzfk payload always routes to the fallback branch through kind 11.
     */
    constructor(request: zzfk) : this(11, request)

    override fun run() {
        when (kind) {
            10 -> {
                val client = payload as zzl
                val expire = client.zza()
                // An expiry of -1 means it never expires. Otherwise it is compared against the
                // current wall-clock millis.
                if (expire != -1L && DefaultClock.getInstance().currentTimeMillis() > expire) {
                    zzl.zze(client.a)
                }
            }
            else -> {
                val request = payload as zzfk
                // A RemoteException is logged rather than thrown; a null request.a skips the call.
                try {
                    request.a?.zzc(1)
                } catch (e: RemoteException) {
                    zzo.zzj("Could not notify onAdFailedToLoad event.", e)
                }
            }
        }
    }
}
