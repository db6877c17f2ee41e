/*
 * Exposes a sequence as an Iterable; each iterator() call delegates to it.
 */
package app.sequences

class SequenceWrapper<T>(private val sequence: Sequence<T>) : Iterable<T> {
    override fun iterator(): Iterator<T> {
        return sequence.iterator()
    }
}
