/*
 * Wraps one iterator as a sequence that can be iterated only once, because constrainOnce throws
 * IllegalStateException on a second iterator() call.
 */
package app.sequences

fun <T> asSequence(iterator: Iterator<T>): Sequence<T> = Sequence<T> { iterator }.constrainOnce()
