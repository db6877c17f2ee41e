/*
 * Lazily yields only the source items that fail the predicate, pulling from a fresh source
 * iterator for each iterator() call.
 */
package app.sequences

class FilteringSequence<T>(private val source: Sequence<T>, private val predicate: (T) -> Boolean) : Sequence<T> {
    override fun iterator(): Iterator<T> = FilteringIterator()

    private inner class FilteringIterator : Iterator<T> {
        private val iterator = source.iterator()

        // -1: not yet computed, 0: no more items, 1: nextItem holds the next item
        private var state = -1
        private var nextItem: T? = null

        // Yields the items for which the predicate is false
        private fun computeNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (!predicate(item)) {
                    nextItem = item
                    state = 1
                    return
                }
            }
            // Once the source is exhausted, state stays 0, so hasNext keeps returning false
            // without touching the source again. For example, source 1, 2, 3 with predicate isOdd
            // yields only 2.
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) {
                computeNext()
            }
            return state == 1
        }

        override fun next(): T {
            if (state == -1) {
                computeNext()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T
            // The reference is dropped and state is reset, so the following call pulls the next
            // match from the source.
            nextItem = null
            state = -1
            return result
        }
    }
}
