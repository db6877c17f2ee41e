/*
 * Base contract that turns an input into a launch Intent and a returned code and Intent into an
 * output, with an optional immediate result that defaults to none.
 */
package activity.result;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, @SuppressLint({"UnknownNullness"}) I input);

    @SuppressLint({"UnknownNullness"})
    public abstract O parseResult(int resultCode, Intent intent);

    public SynchronousResult<O> getSynchronousResult(Context context, @SuppressLint({"UnknownNullness"}) I input) {
        return null;
    }

    public static final class SynchronousResult<T> {
        @SuppressLint({"UnknownNullness"})
        public final T value;

        /**
         * Takes a raw Map and casts it to T unchecked, so a wrong T fails only where value is
         * read.
         */
        public SynchronousResult(@SuppressLint({"UnknownNullness"}) Map value) {
            this.value = (T) value;
        }
    }
}
