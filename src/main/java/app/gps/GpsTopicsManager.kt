package app.gps

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds a lazily created cached thread pool and a shared started flag, initially false.
 */
object GpsTopicsManager {
    private val tag = GpsTopicsManager::class.java.toString()
    private val executor by lazy { Executors.newCachedThreadPool() }

    @JvmField
    val started = AtomicBoolean(false)
}
