/*
 * Adapts a java.util.Random to kotlin.random.Random by forwarding each call, with subclasses
 * choosing the instance through random. nextBits keeps the top bitCount bits of one nextInt; for
 * example, bitCount 5 shifts right by 27.
 */
package random

import kotlin.random.Random

internal abstract class RandomDelegate : Random() {
    /**
     * This is read on every call, so a subclass may return a different instance each time.
     */
    abstract val random: java.util.Random

    // The mask (-bitCount shr 31) yields 0 when no bits are requested
    public final override fun nextBits(bitCount: Int): Int =
            (random.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    public final override fun nextBoolean(): Boolean = random.nextBoolean()

    public final override fun nextBytes(array: ByteArray): ByteArray {
        random.nextBytes(array)
        return array
    }

    public final override fun nextDouble(): Double = random.nextDouble()

    public final override fun nextFloat(): Float = random.nextFloat()

    public final override fun nextInt(): Int = random.nextInt()

    public final override fun nextLong(): Long = random.nextLong()

    public final override fun nextInt(until: Int): Int = random.nextInt(until)
}
