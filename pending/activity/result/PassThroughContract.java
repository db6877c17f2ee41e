/*
 * Launches the given Intent unchanged and wraps the returned result code and Intent together in an
 * ActivityResult.
 */
package activity.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class PassThroughContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object input) {
        // The input must already be an Intent; any other type fails this cast.
        return (Intent) input;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
