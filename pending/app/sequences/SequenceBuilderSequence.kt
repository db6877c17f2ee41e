/*
 * Each iterator() call makes a fresh SequenceBuilderIterator whose nextStep is a coroutine created
 * from block.
 */
package app.sequences

import intrinsics.createCoroutine

class SequenceBuilderSequence<T>(private val block: suspend CoroutineBase<T>.() -> Unit) : Sequence<T> {
    override fun iterator(): Iterator<T> = SequenceBuilderIterator<T>().apply {
        nextStep = createCoroutine(block, this, this)
    }
}
