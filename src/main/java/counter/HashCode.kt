/*
 * Byte-backed hash value. Two values are equal when bit length and bytes match. hashCode reuses
 * the first four bytes as a little-endian int when there are at least 32 bits, and toString gives
 * lowercase hex. ByteArrayHashCode keeps the bytes directly and supplies the length, int and
 * comparison operations.
 */
package counter

import java.io.Serializable
import kotlin.jvm.internal.Preconditions

abstract class HashCode {
    final override fun equals(other: Any?): Boolean {
        return other is HashCode && this.bitCount() == other.bitCount() && this.sameBytes(other)
    }

    open fun asBytes(): ByteArray {
        return this.copyBytes()
    }

    /**
     * Below 32 bits the bytes are packed little-endian: bytes {0x01, 0x02} give 1 or (2 shl 8) =
     * 513. An empty array fails at bytes[0].
     */
    final override fun hashCode(): Int {
        if (this.bitCount() >= 32) {
            return this.asInt()
        } else {
            val bytes: ByteArray = this.asBytes()

            var retVal = bytes[0].toInt() and 255

            for (i in 1..<bytes.size) {
                retVal = retVal or ((bytes[i].toInt() and 255) shl i * 8)
            }

            return retVal
        }
    }

    /**
     * 转换为hex字符串
     */
    final override fun toString(): String {
        // Writes two lowercase hex digits per byte, high nibble first. Masking with 15 after the
        // signed shift keeps negative bytes in range, so byte 0xA5 prints as "a5".
        val bytes: ByteArray = this.asBytes()
        val sb = StringBuilder(2 * bytes.size)

        for (b in bytes) {
            sb.append(HEX_DIGITS[b.toInt() shr 4 and 15])
            sb.append(HEX_DIGITS[b.toInt() and 15])
        }

        return sb.toString()
    }

    /**
     * 返回byte数组副本
     */
    abstract fun copyBytes(): ByteArray
    abstract fun asInt(): Int
    abstract fun bitCount(): Int
    abstract fun sameBytes(other: HashCode): Boolean

    /**
     * Wraps the given array without copying, so later changes to it change the equals, hashCode
     * and toString results.
     */
    class ByteArrayHashCode(@JvmField val bytes: ByteArray) : HashCode(), Serializable {

        override fun copyBytes(): ByteArray {
            return this.bytes.clone()
        }

        /**
         * Builds a little-endian int from the first four bytes after the size check: {0x01, 0, 0,
         * 0} gives 1.
         */
        override fun asInt(): Int {
            val b: ByteArray = this.bytes
            val enoughBytes = b.size >= 4
            Preconditions.checkState(b.size, "HashCode#asInt() requires >= 4 bytes (it only has %s bytes).", enoughBytes)
            return (b[0].toInt() and 255) or ((b[1].toInt() and 255) shl 8) or ((b[2].toInt() and 255) shl 16) or (
                    (b[3].toInt() and 255) shl 24)
        }

        override fun bitCount(): Int {
            return this.bytes.size * 8
        }

        /**
         * After rejecting different lengths, compares every index without stopping early.
         */
        override fun sameBytes(other: HashCode): Boolean {
            val b: ByteArray = this.bytes
            if (b.size != other.asBytes().size) {
                return false
            } else {
                var areEqual = true

                for (i in b.indices) {
                    areEqual = areEqual and (b[i] == other.asBytes()[i])
                }

                return areEqual
            }
        }

        // 直接返回内部数组，不复制
        override fun asBytes(): ByteArray {
            return this.bytes
        }

        /**
         * Little-endian over at most the first eight bytes; any bytes beyond eight are ignored.
         */
        fun asLong(): Long {
            val b: ByteArray = this.bytes
            val enoughBytes = b.size >= 8
            Preconditions.checkState(b.size, "HashCode#asLong() requires >= 8 bytes (it only has %s bytes).", enoughBytes)
            var retVal = (b[0].toInt() and 255).toLong()

            for (i in 1..<Math.min(b.size, 8)) {
                retVal = retVal or ((b[i].toLong() and 255L) shl i * 8)
            }

            return retVal
        }

        companion object {
            /**
             * 序列化
             */
            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Lookup table for toString, indexed by nibble value 0 to 15.
     */
    companion object {
        @JvmField
        val HEX_DIGITS: CharArray = "0123456789abcdef".toCharArray()
    }
}
