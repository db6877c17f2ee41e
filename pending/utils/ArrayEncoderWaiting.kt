/*
 * Packs text into codewords, and also holds static helpers for arrays, angles, bit masks, line
 * intersection and two hash-table layouts. For the encoder, encode reads characters from
 * EncodingState one at a time. encodeChar turns each character into values below 40 and appends
 * them to one shared StringBuilder. finish then passes each full group of three values to
 * writeTriplet, which turns the group into two codewords. That buffer is the state carried along
 * this path, and writeTriplet consumes it from the front, so finish must run after encode's loop
 * has stopped. createTable, getUnsigned, setUnsigned and findEntry work on one compact bucket
 * table whose stored indices are 1-based, with 0 marking an empty slot.
 */
package utils

import app.barcode.EncodingModes
import app.barcode.EncodingState
import app.barcode.SymbolEncoder
import app.cache.CachedData
import app.collection.BSearchArray
import app.collection.HashedArraySet
import app.core.BaseContract
import app.log.AppLoggerUtils
import app.param.AppHelper
import app.resource.ConfigLineParser
import model.BaseSection
import cn.lorrolix.domino.entity.ElementType

import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.StreamUtils
import com.google.android.gms.internal.drive.w2_2
import com.google.common.collect.AppUtils

import game.llk.ElementTypePair
import game.llk.LlkElement

import org.locationtech.jts.geom.Coordinate

import androidx.appcompat.widget.h_2

import java.io.BufferedReader

/**
 * The members of ArrayEncoder (src/main/java/utils/ArrayEncoder.kt) that wait here for the classes
 * they use (the barcode encoder state, the dash elements, the hashed collections); each goes back
 * into ArrayEncoder, with its supertypes, once these compile.
 */
open class ArrayEncoderWaiting : w2_2, BaseContract, SymbolEncoder {

    /**
     * Encodes characters until the input runs out, or until EncodingModes.lookAhead returns
     * something other than baseCost at a boundary of three values. Either way, finish then writes
     * what the buffer holds. At the end of input, pos is moved back over trailing characters so
     * that the remainder finish receives is one it handles.
     */
    override fun encode(state: EncodingState)
    {
        // Holds values not yet written; its length counts values, not characters, since one
        // character can add several values.
        val continuousTriplets: java.lang.StringBuilder = java.lang.StringBuilder()
        while (state.hasMoreChars())
        {
            val c: Char = state.currentChar()
            // pos is advanced before the end-of-input test below, so hasMoreChars there asks
            // whether anything follows this character.
            state.pos++
            var newModeCharCount: Int = encodeChar(c, continuousTriplets)
            // Every full triple of values becomes two codewords: with 7 values buffered and 10
            // codewords already written, count is 7 / 3 * 2 + 10 = 14, and the leftover value is
            // not counted.
            val count: Int = continuousTriplets.length / 3 * 2 + state.codewords.length
            state.updateSymbolInfo(count)
            // The room symbolInfo reports beyond count; it can be zero or negative.
            val dataCapacity: Int = state.symbolInfo!!.dataCapacity - count
            if (!state.hasMoreChars())
            {
                // With two values left over at the very end, the last character is kept only when
                // exactly two codewords of room remain; otherwise its values are removed and pos
                // returns to it.
                if (continuousTriplets.length % 3 == 2)
                {
                    if (dataCapacity < 2 || dataCapacity > 2)
                    {
                        // Drop the values of the last character and step back to it
                        continuousTriplets.delete(continuousTriplets.length - newModeCharCount, continuousTriplets.length)
                        // After stepping back, the character now at pos is encoded into a
                        // throwaway builder only to learn its value count for any further removal
                        // below.
                        state.pos--
                        newModeCharCount = encodeChar(state.currentChar(), java.lang.StringBuilder())
                        state.symbolInfo = null
                    }
                }
                // Removes trailing characters while one value would be left over, unless the last
                // character gave at most three values and exactly one codeword of room remains;
                // dataCapacity is not recomputed inside this loop. Example: 4 buffered values
                // whose last character gave 1, with room 3, drops that character and leaves 3.
                while (continuousTriplets.length % 3 == 1 && (newModeCharCount <= 3 && dataCapacity != 1 || newModeCharCount > 3))
                {
                    continuousTriplets.delete(continuousTriplets.length - newModeCharCount, continuousTriplets.length)
                    state.pos--
                    newModeCharCount = encodeChar(state.currentChar(), java.lang.StringBuilder())
                    state.symbolInfo = null
                }
                // Reaching the end of input always ends the loop here, after the trimming above.
                break
            }
            if (continuousTriplets.length % 3 == 0)
            {
                //we have encoded a continuous region as a multiple of 3; so we can consider
                //switching to the mode the look-ahead picks
                val newMode: Int = EncodingModes.lookAhead(state.message, state.pos, baseCost)
                // When lookAhead gives a different answer, this encoder stops: newMode is set to 0
                // and finish writes the buffer before control goes back.
                if (newMode != baseCost)
                {
                    state.newMode = 0
                    break
                }
            }
        }
        // Runs on both exits, so the buffer is always written out, padded or rejected.
        finish(state, continuousTriplets)
    }

    // Appends the values for one character and returns how many were appended
    open fun encodeChar(c: Char, sb: java.lang.StringBuilder): Int
    {
        // Space maps to 3, digits to 4..13 and capitals to 14..39, each as one value. Every other
        // character gets a prefix value of 0, 1 or 2 followed by a second value.
        if (c == ' ')
        {
            sb.append('\u0003')
            return 1
        }
        // '7' (55) gives 55 - 44 = 11.
        if (c >= '0' && c <= '9')
        {
            sb.append((c.code - 44).toChar())
            return 1
        }
        // 'A' (65) gives 14 and 'Z' (90) gives 39, the highest single value.
        if (c >= 'A' && c <= 'Z')
        {
            sb.append((c.code - 51).toChar())
            return 1
        }
        // Control characters keep their own code, 0..31, after prefix 0.
        if (c < ' ')
        {
            sb.append('\u0000')
            sb.append(c)
            return 2
        }
        // '!' (33) maps to 0 and '/' (47) maps to 14, after prefix 1.
        if (c >= '!' && c <= '/')
        {
            sb.append('\u0001')
            sb.append((c.code - 33).toChar())
            return 2
        }
        // ':' (58) maps to 15 and '@' (64) to 21, continuing the prefix-1 range.
        if (c >= ':' && c <= '@')
        {
            sb.append('\u0001')
            sb.append((c.code - 43).toChar())
            return 2
        }
        // '[' (91) maps to 22 and '_' (95) to 26, still after prefix 1.
        if (c >= '[' && c <= '_')
        {
            sb.append('\u0001')
            sb.append((c.code - 69).toChar())
            return 2
        }
        // '`' (96) maps to 0 and code 127 to 31, after prefix 2; lower-case letters fall in this
        // range.
        if (c >= '`' && c <= '\u007f')
        {
            sb.append('\u0002')
            sb.append((c.code - 96).toChar())
            return 2
        }
        // Codes above 127 get the values 1 and 30, and then the code less 128 is encoded again.
        // For example, code 193 gives 1, 30, 14 and returns 3. A code of 256 or more recurses more
        // than once.
        sb.append("\u0001\u001e")
        return 2 + encodeChar((c.code - 128).toChar(), sb)
    }

    /**
     * baseCost is both passed to EncodingModes.lookAhead and compared with its answer, so a
     * subclass that overrides it changes which answer lets encode continue.
     */
    open val baseCost: Int
        get() = 1

    /**
     * Writes every full triple as two codewords and settles the remainder: two leftover values get
     * a zero pad, one leftover value is allowed only when exactly one codeword of room is left,
     * and any other case throws.
     */
    open fun finish(dataCodewords: EncodingState, stringBuffer: java.lang.StringBuilder)
    {
        // count and dataCapacity are taken before padding and from whole triples only; for
        // example, 8 values give count 4 and rest 2.
        val count: Int = stringBuffer.length / 3 * 2
        val rest: Int = stringBuffer.length % 3
        val usedCount: Int = dataCodewords.codewords.length + count
        dataCodewords.updateSymbolInfo(usedCount)
        val dataCapacity: Int = dataCodewords.symbolInfo!!.dataCapacity - usedCount
        if (rest == 2)
        {
            // The zero pad turns the last two values into a full triple, so the loop below empties
            // the buffer.
            stringBuffer.append('\u0000')
            while (stringBuffer.length >= 3)
            {
                writeTriplet(dataCodewords, stringBuffer)
            }
            if (dataCodewords.hasMoreChars()) // Only if there is a character waiting to encode
            {
                dataCodewords.writeCodeword('\u00fe')
            }
        }
        else if (dataCapacity == 1 && rest == 1)
        {
            // Here the single leftover value stays in the buffer, and only full triples are
            // written.
            while (stringBuffer.length >= 3)
            {
                writeTriplet(dataCodewords, stringBuffer)
            }
            if (dataCodewords.hasMoreChars()) // Only if there is a character waiting to encode
            {
                dataCodewords.writeCodeword('\u00fe')
            }
            // Moves pos back by one, so the input character before pos is left to be read again.
            dataCodewords.pos--
        }
        else if (rest == 0)
        {
            while (stringBuffer.length >= 3)
            {
                writeTriplet(dataCodewords, stringBuffer)
            }
            if (dataCapacity > 0 || dataCodewords.hasMoreChars())
            {
                dataCodewords.writeCodeword('\u00fe')
            }
        }
        else
        {
            // Reached only when one value is left over and the room is not exactly one codeword.
            throw IllegalStateException("Unexpected case. Please report!")
        }
        // newMode is set to 0 on every path that returns normally.
        dataCodewords.newMode = 0
    }

    /**
     * Copies length bytes starting at offset into a new array. A range past the end of source
     * makes System.arraycopy throw, and a negative length fails when the array is created.
     */
    override fun zzc(source: ByteArray, offset: Int, length: Int): ByteArray
    {
        val copy = ByteArray(length)
        System.arraycopy(source, offset, copy, 0, length)
        return copy
    }

    companion object
    {
        // Replaces both backing arrays with fresh ones of length n; old entries are dropped, and
        // acc.size is not touched here.
        @JvmStatic
        fun initArrays(acc: HashedArraySet, n: Int)
        {
            acc.hashes = IntArray(n)
            acc.array = arrayOfNulls(n)
        }

        // Copies bInt elements from the start of the source into the destination, starting at
        // index aInt. Both are plain Objects, so any array type is accepted, and System.arraycopy
        // checks the types at run time.
        @JvmStatic
        fun copyArray(aInt: Int, bInt: Int, aFloatArray: Any?, bFloatArray: Any?)
        {
            if (aFloatArray == null) throw IllegalArgumentException("src cannot be null.")
            if (bFloatArray == null) throw IllegalArgumentException("dest cannot be null.")
            try
            {
                System.arraycopy(aFloatArray, 0, bFloatArray, aInt, bInt)
            }
            catch (ex: ArrayIndexOutOfBoundsException)
            {
                // Rethrows with both array lengths, the offsets and the count in the message. For
                // example, "Src: 3, 0, dest: 5, 4, count: 3" results when 4 plus 3 exceeds 5.
                throw ArrayIndexOutOfBoundsException("Src: " + java.lang.reflect.Array.getLength(aFloatArray).toString() + ", 0, dest: " + java.lang.reflect.Array.getLength(bFloatArray).toString() + ", " + aInt.toString() + ", count: " + bInt.toString())
            }
        }

        // Passes x as atan2's first argument and y as its second, giving radians in -π..π;
        // arcTangent(1f, 0f) is π/2.
        @JvmStatic
        fun arcTangent(x: Float, y: Float): Float
        {
            return kotlin.math.atan2(x.toDouble(), y.toDouble()).toFloat()
        }

        // Converts degrees to radians by multiplying by about π/180, so cosDegrees(60f) is close
        // to 0.5.
        @JvmStatic
        fun cosDegrees(degrees: Float): Float
        {
            return kotlin.math.cos((degrees * 0.017453292f).toDouble()).toFloat()
        }

        @JvmField
        var text: String = ""

        @JvmField
        var cache: CachedData? = null

        // Chooses the narrowest element type that holds the table's unsigned entries:
        // createTable(256) gives a ByteArray, createTable(512) a ShortArray and
        // createTable(131072) an IntArray.
        @JvmStatic
        fun createTable(e: Int): Any?
        {
            // e must be a power of two from 2 to 2^30; 0, 1 and 6 are rejected.
            if (e < 2 || e > 1 shl 30 || Integer.highestOneBit(e) != e) throw java.lang.IllegalArgumentException(com.badlogic.gdx.graphics.g3d.a_2.g(52, e, "must be power of 2 between 2^1 and 2^30: "))
            if (e <= 256) return ByteArray(e)
            return if (e <= 65536) ShortArray(e) else IntArray(e)
        }

        // Appends a readable form of objA: "null" for null, toString for non-arrays, and "[a, b,
        // c]" for arrays, with nested object arrays formatted recursively.
        @JvmStatic
        fun appendArray(
            sbuf: StringBuilder, objA: Any?,
            seenSet: HashMap<Any, Any?>
        )
        {
            if (objA == null)
            {
                sbuf.append("null")
                return
            }
            val clazz: Class<*> = objA.javaClass
            if (!clazz.isArray)
            {
                try
                {
                    sbuf.append(objA.toString())
                }
                catch (t: Throwable)
                {
                    // A toString that throws is reported through AppUtils.n and replaced by a
                    // fixed marker, so one bad element does not stop the rest.
                    AppUtils.n("SLF4J: Failed toString() invocation on an object of type [" + objA.javaClass.name + "]", t)
                    sbuf.append("[FAILED toString()]")
                }
            }
            else if (objA is BooleanArray)
            {
                // Each primitive-array branch writes its elements separated by ", " with no
                // separator after the last, so an empty array gives "[]".
                val a: BooleanArray = objA as BooleanArray
                sbuf.append('[')
                val len: Int = a.size
                for (i in 0 until len)
                {
                    sbuf.append(a[i])
                    if (i != len - 1) sbuf.append(", ")
                }
                sbuf.append(']')
            }
            else if (objA is ByteArray)
            {
                val a: ByteArray = objA as ByteArray
                sbuf.append('[')
                val len: Int = a.size
                for (i in 0 until len)
                {
                    sbuf.append(a[i])
                    if (i != len - 1) sbuf.append(", ")
                }
                sbuf.append(']')
            }
            else if (objA is CharArray)
            {
                val a: CharArray = objA as CharArray
                sbuf.append('[')
                val len: Int = a.size
                for (i in 0 until len)
                {
                    sbuf.append(a[i])
                    if (i != len - 1) sbuf.append(", ")
                }
                sbuf.append(']')
            }
            else if (objA is ShortArray)
            {
                val a: ShortArray = objA as ShortArray
                sbuf.append('[')
                val len: Int = a.size
                for (i in 0 until len)
                {
                    sbuf.append(a[i])
                    if (i != len - 1) sbuf.append(", ")
                }
                sbuf.append(']')
            }
            else if (objA is IntArray)
            {
                val a: IntArray = objA as IntArray
                sbuf.append('[')
                val len: Int = a.size
                for (i in 0 until len)
                {
                    sbuf.append(a[i])
                    if (i != len - 1) sbuf.append(", ")
                }
                sbuf.append(']')
            }
            else if (objA is LongArray)
            {
                val a: LongArray = objA as LongArray
                sbuf.append('[')
                val len: Int = a.size
                for (i in 0 until len)
                {
                    sbuf.append(a[i])
                    if (i != len - 1) sbuf.append(", ")
                }
                sbuf.append(']')
            }
            else if (objA is FloatArray)
            {
                val a: FloatArray = objA as FloatArray
                sbuf.append('[')
                val len: Int = a.size
                for (i in 0 until len)
                {
                    sbuf.append(a[i])
                    if (i != len - 1) sbuf.append(", ")
                }
                sbuf.append(']')
            }
            else if (objA is DoubleArray)
            {
                val a: DoubleArray = objA as DoubleArray
                sbuf.append('[')
                val len: Int = a.size
                for (i in 0 until len)
                {
                    sbuf.append(a[i])
                    if (i != len - 1) sbuf.append(", ")
                }
                sbuf.append(']')
            }
            else
            {
                // Any other array is treated as an array of objects whose elements may themselves
                // be arrays.
                @Suppress("UNCHECKED_CAST") val a: Array<Any> = objA as Array<Any>
                sbuf.append('[')
                // seenSet holds the arrays on the current path, and arrays use identity for
                // hashCode and equals, so an array that contains itself prints "...". For example,
                // a = arrayOf<Any?>(null) with a[0] = a gives "[[...]]".
                if (!seenSet.containsKey(a))
                {
                    seenSet[a] = null
                    val len: Int = a.size
                    for (i in 0 until len)
                    {
                        appendArray(sbuf, a[i], seenSet)
                        if (i != len - 1) sbuf.append(", ")
                    }
                    // Because the array is removed once its elements are done, the same array
                    // appearing twice side by side is printed in full both times; only a cycle is
                    // cut.
                    seenSet.remove(a)
                }
                else
                {
                    sbuf.append("...")
                }
                sbuf.append(']')
            }
        }

        // Finds the slot holding key under hash, or returns a negative value on a miss. acc.hashes
        // must be sorted for the binary search, which puts equal hashes next to each other, so
        // collisions are resolved by scanning outward from the hit.
        @JvmStatic
        fun indexOf(acc: HashedArraySet, key: Any?, hash: Int): Int
        {
            val n: Int = acc.size
            if (n == 0) return -1
            var i: Int
            try
            {
                i = BSearchArray.binarySearchInts(acc.size, acc.hashes, hash)
            }
            catch (ex: java.lang.IndexOutOfBoundsException)
            {
                // An index error during the search is reported as a concurrent change to the set.
                throw java.util.ConcurrentModificationException()
            }
            // A negative result from binarySearchInts is passed back unchanged.
            if (i < 0) return i
            // Kotlin == compares by equals, and a null key matches a null slot.
            if (key == acc.array[i]) return i // No collision.
            // Scan forward first; p ends one past the last entry with this hash.
            var p: Int = i + 1
            while (p < n && acc.hashes[p] == hash)
            {
                if (key == acc.array[p]) return p
                p++
            }
            var back: Int = i - 1
            while (back >= 0 && acc.hashes[back] == hash)
            {
                if (key == acc.array[back]) return back
                back--
            }
            // A miss among colliding hashes returns ~p = -(p + 1). For example, with hashes [5, 7,
            // 7, 9] and no match for hash 7, p ends at 3 and the result is -4.
            return p.inv()
        }

        // Returns the point where the infinite line through p1 and p2 meets the infinite line
        // through p3 and p4. It returns null when x or y comes out NaN or infinite, as for
        // parallel or coincident lines.
        @JvmStatic
        fun circumcenter(p1: Coordinate, p2: Coordinate, p3: Coordinate, p4: Coordinate): Coordinate?
        {
            // Work relative to the centre of the overlap of both envelopes
            // in order to increase precision of calculation.
            val minx1: Double = if (p1.x < p2.x) p1.x else p2.x
            val miny1: Double = if (p1.y < p2.y) p1.y else p2.y
            val maxx1: Double = if (p1.x > p2.x) p1.x else p2.x
            val maxy1: Double = if (p1.y > p2.y) p1.y else p2.y
            val minx2: Double = if (p3.x < p4.x) p3.x else p4.x
            val miny2: Double = if (p3.y < p4.y) p3.y else p4.y
            val maxx2: Double = if (p3.x > p4.x) p3.x else p4.x
            val maxy2: Double = if (p3.y > p4.y) p3.y else p4.y
            // lx, ly is the centre of the overlap of the two bounding boxes; if the boxes do not
            // overlap, it is still a point between them. The shift is added back at the end, so it
            // changes only rounding.
            val lx: Double = ((if (minx1 > minx2) minx1 else minx2) + (if (maxx1 < maxx2) maxx1 else maxx2)) / 2.0
            val ly: Double = ((if (miny1 > miny2) miny1 else miny2) + (if (maxy1 < maxy2) maxy1 else maxy2)) / 2.0
            val a1: Double = p1.x - lx
            val a2: Double = p1.y - ly
            val b1: Double = p2.x - lx
            val b2: Double = p2.y - ly
            val c1: Double = p3.x - lx
            val c2: Double = p3.y - ly
            val s1: Double = p4.x - lx
            val s2: Double = p4.y - ly

            val lin_comb1: Double
            val rhs1: Double
            val lin_comb2: Double
            val rhs2: Double
            lin_comb1 = a2 - b2
            rhs1 = b1 - a1
            val const1: Double = a1 * b2 - b1 * a2
            lin_comb2 = c2 - s2
            rhs2 = s1 - c1
            val const2: Double = c1 * s2 - s1 * c2
            // The intersection is the cross product of the two coefficient vectors, and d is zero
            // for parallel lines. Example: p1 (0,0), p2 (2,2), p3 (0,2) and p4 (2,0) are shifted
            // by (1,1), which gives d = -8 and x = y = 0, so (1,1) is returned.
            val d = lin_comb1 * rhs2 - lin_comb2 * rhs1
            val x: Double = (rhs1 * const2 - rhs2 * const1) / d
            val y: Double = (const1 * lin_comb2 - const2 * lin_comb1) / d

            // Dividing by a zero d yields NaN or infinity rather than throwing, so this check is
            // where parallel lines become null.
            return if (x.isNaN() || x.isInfinite() || y.isNaN() || y.isInfinite())
            {
                null
            }
            else
            {
                Coordinate(x + lx, y + ly)
            }
        }

        // Takes the bits inside sourceMask from dataBits and the rest from sourceBits: source
        // 1010, data 0101 and mask 0011 give 1001.
        @JvmStatic
        fun mergeBits(
            sourceBits: Int,
            dataBits: Int,
            sourceMask: Int
        ): Int
        {
            return sourceBits and sourceMask.inv() or (dataBits and sourceMask)
        }

        // Alternates the characters of a and b, starting with a. a must be as long as b or one
        // longer: "ace" and "bd" give "abcde", while "ab" and "abc" throw.
        @JvmStatic
        fun interleave(a: String, b: String): String
        { // Check if both strings are of compatible length
            return if (a.length - b.length < 0 || a.length - b.length > 1)
            {
                throw IllegalArgumentException("Invalid input received")
            }
            else
            {
                val c = a.toCharArray()
                val d = b.toCharArray()
                val destination = StringBuilder(a.length + b.length)

                // Interleave pairs of characters
                var i = 0
                while (i < c.size)
                {
                    destination.append(c[i])
                    if (d.size > i)
                    {
                        destination.append(d[i])
                    }
                    i++
                }

                // Return the interleaved string
                destination.toString()
            }
        }

        // Looks up an entry by key, and also by value when valueTable is not null, unlinks it from
        // its bucket chain, and returns its index or -1. table holds a 1-based chain head for each
        // bucket. Each keyChains word keeps the hash bits outside mask and, inside mask, the
        // 1-based index of the next entry, so 0 ends a chain.
        @JvmStatic
        fun findEntry(
            key: Any?, value: Any?, mask: Int, table: Any, keyChains: IntArray,
            keyTable: Array<Any?>, valueTable: Array<Any?>?
        ): Int
        {
            val hashCode: Int = AppHelper.hashOf(key)
            // The low hash bits pick the bucket, and the high bits stored in keyChains filter
            // candidates before h_2.d is called.
            val index1: Int = hashCode and mask
            var b = getUnsigned(index1, table)
            if (b != 0)
            {
                val bitMask = mask.inv()
                val hash = hashCode and bitMask
                var firstEntryIndex: Int = -1
                while (true)
                {
                    val e = b - 1
                    val hashCode2: Int = keyChains[e]
                    // Example with mask 7: hashCode 43 goes to bucket 3 and expects high bits 40,
                    // and an entry whose keyChains word is 44 has high bits 40 and next link 4.
                    if (hashCode2 and bitMask == hash && h_2.d(key, keyTable[e]) && (valueTable == null || h_2.d(value, valueTable[e])))
                    {
                        val keyNext = hashCode2 and mask
                        if (firstEntryIndex == -1)
                        {
                            // The match was the chain head, so the bucket now points at its
                            // successor; in the example above, table[3] becomes 4.
                            setUnsigned(index1, keyNext, table)
                        }
                        else
                        {
                            // Otherwise the predecessor's link bits are replaced with the match's
                            // successor while its hash bits stay, which skips the match. keyTable,
                            // valueTable and the match's own word are left unchanged.
                            keyChains[firstEntryIndex] = mergeBits(keyChains[firstEntryIndex], keyNext, mask)
                        }
                        return e
                    }
                    // Follow the link; firstEntryIndex trails one step behind as the predecessor.
                    b = hashCode2 and mask
                    if (b == 0) break
                    firstEntryIndex = e
                }
            }
            return -1
        }

        // Uses the same conversion as cosDegrees; sinDegrees(30f) is close to 0.5.
        @JvmStatic
        fun sinDegrees(degrees: Float): Float
        {
            return kotlin.math.sin((degrees * 0.017453292f).toDouble()).toFloat()
        }

        // Masks the value so byte and short tables read back as unsigned: a stored byte of -56
        // gives 200.
        @JvmStatic
        fun getUnsigned(index: Int, table: Any): Int
        {
            if (table is ByteArray) return table[index].toInt() and 0xff
            if (table is ShortArray) return table[index].toInt() and 0xffff
            return (table as IntArray)[index]
        }

        // Stores only the low 8 or 16 bits in byte or short tables, so setUnsigned(0, 200, bytes)
        // stores -56, and a value above 255 wraps.
        @JvmStatic
        fun setUnsigned(index: Int, value: Int, table: Any)
        {
            if (table is ByteArray)
                table[index] = value.toByte()
            else if (table is ShortArray)
                table[index] = value.toShort()
            else
                (table as IntArray)[index] = value
        }

        /**
         * A set of 3 encoded values are written to the codeword data storage
         *
         *
         * C1 = (1600 * c1) + (40 * c2) + c3 + 1
         * C2 = C1 / 256
         * C3 = C1 mod 256
         *
         */
        @JvmStatic
        fun writeTriplet(dataCodewords: EncodingState, buffer: java.lang.StringBuilder)
        { // Receives a StringBuilder instance so buffer editing is reflected across methods
            val values: String
            val c1: Char = buffer.get(0)
            val c2: Char = buffer.get(1)
            val c3: Char = buffer.get(2)
            val c1Value: Int = c1.code * 1600
            val c2Value: Int = c2.code * 40
            val c3Value: Int = c3.code
            // With values 14, 15 and 16 the sum is 22400 + 600 + 16 + 1 = 23017, giving codewords
            // 23017 / 256 = 89 and 23017 % 256 = 233. The largest triple, 39, 39, 39, gives 64000,
            // so the first codeword stays at 250 or below.
            val tripletValue: Int = c1Value + c2Value + c3Value + 1
            val firstCodeword: Char = (tripletValue / 256).toChar()
            val secondCodeword: Char = (tripletValue % 256).toChar()
            values = String(charArrayOf(firstCodeword, secondCodeword))
            dataCodewords.codewords.append(values)
            // Removing values from the front lets finish call this in a loop until fewer than
            // three values remain.
            buffer.delete(0, 3) // Remove the 3 values from the buffer
        }
    }
}
