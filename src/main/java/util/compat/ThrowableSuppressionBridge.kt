/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection. The method is looked up once, when SuppressMethodHolder is first used. If that
 * lookup found nothing, addSuppressed does nothing.
 */
package util.compat

import java.lang.reflect.Method

open class ThrowableSuppressionBridge {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The safe call skips the call when no method was found; anything the target throws comes
        // back wrapped in InvocationTargetException.
        SuppressMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    // Throwable.addSuppressed looked up by reflection; null where the runtime lacks it.
    object SuppressMethodHolder {
        private val suppressedMethodsMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            var suppressMethod: Method? = null
            // Requires exactly one parameter of type Throwable, so a same-named method with
            // another signature cannot match.
            suppressMethod = methods.firstOrNull { method ->
                method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
            }
            suppressedMethodsMethod = suppressMethod
            methods.firstOrNull { it.name == "getSuppressed" }
        }

        val addSuppressedMethod: Method?
            get() = suppressedMethodsMethod
    }
}
