/*
 * Walks an array front to back by a mutable index.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {
    var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so a failed next leaves index unchanged and hasNext stays
            // false.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
