/*
 * Abstract base whose subclasses implement invokeSuspend, returning a CoroutineSingletons value.
 */
package app.sequences

import java.io.Serializable
import kotlin.coroutines.intrinsics.CoroutineSingletons

abstract class CoroutineBase<T> {
    abstract suspend fun invokeSuspend(value: Serializable): CoroutineSingletons
}
