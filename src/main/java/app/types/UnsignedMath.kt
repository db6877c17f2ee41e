package app.types

import java.math.BigInteger

object UnsignedMath {
    /**
     * Flipping the sign bit maps unsigned order onto signed order, so -1L (2^64-1) becomes
     * Long.MAX_VALUE and 0 becomes Long.MIN_VALUE.
     */
    fun compareUnsigned(v: Long, v2: Long): Int {
        var v = v
        var v2 = v2
        v = v xor Long.MIN_VALUE
        v2 = v2 xor Long.MIN_VALUE
        return if (v < v2) -1 else if (v > v2) 1 else 0
    }

    /**
     * A zero divisor reaches a signed division and throws ArithmeticException.
     */
    fun divideUnsigned(dividend: Long, divisor: Long): Long {
        if (divisor < 0) {
            // i.e., divisor >= 2^63:
            return if (compareUnsigned(dividend, divisor) < 0) {
                0 // dividend < divisor
            } else {
                1 // dividend >= divisor
            }
        }

        // Optimization - use signed division if dividend < 2^63
        if (dividend >= 0) {
            return dividend / divisor
        }

        /*
     * Otherwise, approximate the quotient, check, and correct if necessary.
     * Our approximation is guaranteed to be either exact or one less than
     * the correct value. This follows from fact that floor(floor(x)/i) ==
     * floor(x/i) for any real x and integer i != 0. The proof is not quite
     * trivial.
     */
        val quotient = (dividend ushr 1) / divisor * 2
        // The product may wrap, but the wrapped difference is still the true remainder, possibly
        // one divisor too large.
        val rem = dividend - quotient * divisor
        return quotient + if (compareUnsigned(rem, divisor) < 0) 0 else 1
    }

    fun remainderUnsigned(dividend: Long, divisor: Long): Long {
        if (divisor < 0) {
            // i.e., divisor >= 2^63:
            return if (compareUnsigned(dividend, divisor) < 0) {
                dividend // dividend < divisor
            } else {
                dividend - divisor // dividend >= divisor
            }
        }

        // Optimization - use signed modulus if dividend < 2^63
        if (dividend >= 0) {
            return dividend % divisor
        }

        /*
     * Otherwise, approximate the quotient, check, and correct if necessary.
     * Our approximation is guaranteed to be either exact or one less than
     * the correct value. This follows from fact that floor(floor(x)/i) ==
     * floor(x/i) for any real x and integer i != 0. The proof is not quite
     * trivial.
     */
        val quotient = ((dividend ushr 1) / divisor) shl 1
        // As in divideUnsigned, this remainder exceeds the true one by at most one divisor, which
        // the next line subtracts.
        val rem = dividend - quotient * divisor
        return rem - if (compareUnsigned(rem, divisor) < 0) 0L else divisor
    }

    object RadixTables {
        /**
         * Unsigned quotient of the largest unsigned long divided by `i`, indexed by `i`.
         */
        val maxValueQuotients: LongArray = LongArray(37)

        /**
         * Unsigned remainder of the largest unsigned long divided by `i`, indexed by `i`.
         */
        val maxValueRemainders: IntArray = IntArray(37)

        /**
         * Number of digits in radix `i` that always fit in an unsigned long, indexed by `i`.
         *
         *
         * Values for indices 0 and 1 are unused.
         */
        val maxDigits: IntArray = IntArray(37)

        init {
            val maxRadix = 36

            // `start` is 2^64.
            val start = BigInteger("10000000000000000", 16)
            // Indices 0 and 1 are skipped and stay zero.
            for (i in 2..maxRadix) {
                val radix = i.toLong()
                // -1L is 2^64-1; for radix 10 this gives 1844674407370955161 with remainder 5.
                maxValueQuotients[i] = divideUnsigned(-1L, radix)
                maxValueRemainders[i] = remainderUnsigned(-1L, radix).toInt()
                // One less than the number of digits of 2^64 in this radix.
                maxDigits[i] = start.toString(i).length - 1
            }
        }
    }

    /**
     * Convert a Long to a String in base `radix`, treating the bits of the argument as an
     * unsigned value.
     *
     * @param radix must be between `MIN_RADIX` and `MAX_RADIX`
     */
    fun toUnsignedString(radix: Int, value: Long): String {
        var v = value
        kotlin.jvm.internal.Preconditions.checkArgument(
            radix,
            "radix (%s) must be between Character.MIN_RADIX and Character.MAX_RADIX",
            radix >= Character.MIN_RADIX && radix <= Character.MAX_RADIX
        )
        if (v == 0L) {
            return "0"
        }
        // If the number is small enough to be non-negative as a two's complement value,
        // just use the built-in conversion function.
        if (v > 0) {
            return java.lang.Long.toString(v, radix)
        }

        // Radix 2 needs the most characters, one per bit, so 64 always suffice.
        val max_digits = 64
        val buf = CharArray(max_digits)
        var pos = buf.size

        // When `radix` is a power of 2, the digits are read off `shift` bits at a time
        // from the bottom.
        if ((radix and (radix - 1)) == 0) {
            val shift = Integer.numberOfTrailingZeros(radix)
            val mask = (radix - 1)
            do {
                buf[--pos] = java.lang.Character.forDigit(v.toInt() and mask, radix)
                // ushr brings in zeros, so a negative value still reaches 0 and the loop ends.
                v = v ushr shift
            } while (v != 0L)
        } else {
            // Divide once as unsigned; the quotient is then non-negative and signed
            // arithmetic can produce the remaining digits.
            var quotient: Long = if (radix and 0x1 == 0) {
                // Even radix: halving both operands keeps the division signed.
                (v ushr 1) / (radix ushr 1)
            } else {
                divideUnsigned(v, radix.toLong())
            }
            val radixLong = radix.toLong()
            // Always in 0 until radix, even though the product may wrap.
            val remainder = v - quotient * radixLong

            // low order digit
            pos = max_digits - 1
            buf[pos] = java.lang.Character.forDigit(remainder.toInt(), radix)

            // The quotient is below 2^63, so signed % and / give the right digits.
            while (quotient > 0) {
                buf[--pos] = java.lang.Character.forDigit((quotient % radixLong).toInt(), radix)
                quotient /= radixLong
            }
        }
        return String(buf, pos, buf.size - pos)
    }
}
