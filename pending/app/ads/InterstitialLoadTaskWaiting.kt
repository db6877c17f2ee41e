package app.ads

/**
 * The Facebook kind of InterstitialLoadTask (src/main/java/app/ads/InterstitialLoadTask.kt),
 * waiting here for the SDK internal it uses; it goes back into InterstitialLoadTask once that
 * compiles.
 */
class InterstitialLoadTaskWaiting(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            else -> (target as com.facebook.b_2).a()
        }
    }
}
