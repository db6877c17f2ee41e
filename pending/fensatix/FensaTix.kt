/*
 * Keeps a weakly held set of callback objects that have thrown, so isCrashed can report them;
 * recordCrash does nothing unless enabled is true, and forwards the throwable to a_2 and
 * InstrumentData only when j_2.c() is true.
 */
package fensatix

import com.facebook.c_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.a_2
import com.facebook.j_2
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {

    /**
     * The WeakHashMap backing lets an entry vanish once its object is otherwise unreachable.
     */
    val shieldedObjects:MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    var enabled = false

    fun isCrashed(callbackObject: Any):Boolean {
        return shieldedObjects.contains(callbackObject)
    }

    fun recordCrash(callbackObject: Any, t: Throwable) {
        if (enabled) {
            shieldedObjects.add(callbackObject)
            val instance = c_2.a
            if (j_2.c()) {
                a_2.a(t)
                InstrumentData.a_2.b(t,InstrumentData.Type.FensaTix).b()
            }
        }
    }

}
