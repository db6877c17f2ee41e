/*
 * Presents an enum's constants array as a read-only list whose lookups go by ordinal instead of
 * scanning, and which Java serialization writes as a proxy holding the array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.enums

import java.io.Serializable
import kotlin.enums.EnumEntriesSerializationProxy

class EnumEntriesList<T : Enum<T>>(@JvmField val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): T {
        val length = entries.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Only the ordinal's slot is checked, by identity; e.g. ordinal 4 in a 3-entry array gives
        // null from getOrNull, so -1.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }
    override fun lastIndexOf(element: T): Int = indexOf(element)
    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    // Java serialization writes the proxy instead of this list
    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)
}
