/*
 * Copies a collection's elements into an array, trusting the iterator rather than the reported
 * size: the array grows by about half when the iterator yields more and is trimmed when it yields
 * fewer. The two-argument form fills the caller's array when it is large enough, otherwise a new
 * array of that array's component type.
 */
package kotlin.jvm.internal

object CollectionToArray {

    @JvmField
    val EMPTY: Array<Any?> = arrayOfNulls<Any>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY
        }

        val it = collection.iterator()
        if (!it.hasNext()) return EMPTY

        var result = arrayOfNulls<Any>(size)

        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) {
                    return result
                }
                // For i = 4 this gives 13 ushr 1 = 6.
                val newSize = (i * 3 + 1).ushr(1) // 1.5 times
                // A new size not above i means growth has hit its limit, so the array is capped at
                // Int.MAX_VALUE - 2 or, if already there, allocation fails.
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    result = result.copyOf(Int.MAX_VALUE - 2)
                } else {
                    result = result.copyOf(newSize)
                }
            } else if (!it.hasNext()) {
                // The iterator ended before the array filled, so the result is trimmed to the i
                // elements written.
                result = result.copyOf(i)
                return result
            }
        }

    }

    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (array.isNotEmpty())
                array[0] = null
            return array
        }

        val it = collection.iterator()
        if (!it.hasNext()) {
            if (array.isNotEmpty())
                array[0] = null
            return array
        }

        var result = if (size <= array.size) {
            array
        } else {
            java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<Any?>
        }

        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) {
                    return result
                }
                val newSize = (i * 3 + 1).ushr(1) // 1.5 times
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    result = result.copyOf(Int.MAX_VALUE - 2)
                } else {
                    result = result.copyOf(newSize)
                }
            } else if (!it.hasNext()) {
                if (result === array) {
                    // With the caller's array reused, a null written after the last element marks
                    // where the copied elements end.
                    array[i] = null
                    return array
                }
                return result.copyOf(i)
            }
        }
    }
}
