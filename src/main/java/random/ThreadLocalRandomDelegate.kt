/*
 * Gives RandomDelegate a separate java.util.Random for each thread, created on that thread's first
 * use.
 */
package random

internal class ThreadLocalRandomDelegate : RandomDelegate() {
    // One java.util.Random per thread
    @JvmField
    val threadRandom = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    override val random: java.util.Random
        get() = threadRandom.get()
}
