/*
 * Adds an arity count to the function interface it extends.
 */
package kotlin.jvm.internal

import functions.Function

interface FunctionBase<R> : Function<R> {
    val arity: Int
}
