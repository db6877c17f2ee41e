package search

/**
 * Both searches assume the first size elements are sorted ascending. Elements at or past size are
 * never read.
 */
object SearchUtils {
    @JvmField
    val EMPTY_INTS = IntArray(0)

    @JvmField
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

    // Returns the index of key, or the bitwise complement of its insertion point
    @JvmStatic
    fun binarySearchInts(size: Int, array: IntArray, key: Int): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // Infix ushr binds looser than +, so this is (low + high) ushr 1. The unsigned shift
            // keeps the midpoint right even if the sum overflows.
            val mid = low + high ushr 1
            val midValue = array[mid]

            when {
                midValue < key -> low = mid + 1
                midValue > key -> high = mid - 1
                else -> return mid
            }
        }
        // Searching 4 in [1, 3, 5] ends with low 2, so it returns -3.
        return low.inv()
    }

    // Returns the index of key, or the bitwise complement of its insertion point
    @JvmStatic
    fun binarySearchLongs(array: LongArray, size: Int, key: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = low + high ushr 1
            val midValue = array[mid]

            when {
                midValue < key -> low = mid + 1
                midValue > key -> high = mid - 1
                else -> return mid
            }
        }
        return low.inv()
    }
}
