/*
 * Lazily yields a chain of values that starts from seedProvider and derives each later value from
 * the previous one, ending at the first null.
 */
package app.sequences

class GeneratorSequence<T : Any>(private val seedProvider: () -> T?, private val getNextValue: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator()

    private inner class GeneratorIterator() : Iterator<T> {
        private var current: T? = null

        // -2: seed not yet requested, -1: next value not yet computed, 0: finished, 1: current is ready
        private var state = -2

        // The seed is requested only on the first hasNext or next call. For example, seed 1 with a
        // step of it+1 while below 3, else null, yields 1, 2, 3.
        private fun computeNext() {
            state = if (state == -2) {
                seedProvider()
            } else {
                getNextValue(current!!)
            }.let {
                current = it
                if (it == null) 0 else 1
            }
        }

        override fun hasNext(): Boolean {
            // After state reaches 0, computeNext is never called again, so neither function runs
            // past the end.
            if (state < 0) {
                computeNext()
            }
            return state == 1
        }

        override fun next(): T {
            if (state < 0) {
                computeNext()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            val result = current!!
            // current is kept after next, because getNextValue needs it to compute the following
            // value.
            state = -1
            return result!!
        }
    }
}
