/*
 * Requests a set of permissions by name: createIntent puts the names into an Intent,
 * getSynchronousResult answers at once when every permission is already held, and parseResult
 * turns the returned name and grant arrays into a map from name to granted flag.
 */
package activity.result;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestMultiplePermissionsContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object input) {
        String[] permissions = (String[]) input;
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS");
        intent.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        return intent;
    }

    @Override
    public final SynchronousResult getSynchronousResult(Context context, Object input) {
        String[] permissionNames = (String[]) input;
        // A null or empty array needs no request, so an empty map is returned as the immediate
        // result.
        if (permissionNames != null && permissionNames.length != 0) {
            t.a_2 permissionMap = new t.a_2(0);
            boolean allGranted = true;
            int count = permissionNames.length;

            for (int i = 0; i < count; ++i) {
                String name = permissionNames[i];
                // A check result of 0 counts as granted; the loop does not stop at a refusal, but
                // the map is used only when all are granted.
                boolean granted = b0.a_2.checkSelfPermission(context, name) == 0;
                permissionMap.put(name, granted);
                allGranted = allGranted && granted;
            }

            // With even one refusal null is returned, the same as the base class default, so there
            // is no immediate result.
            return allGranted ? new SynchronousResult(permissionMap) : null;
        } else {
            return new SynchronousResult(Collections.emptyMap());
        }
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; any other code, a missing Intent or a missing array gives an
        // empty map.
        if (resultCode != -1) {
            return Collections.emptyMap();
        } else if (intent == null) {
            return Collections.emptyMap();
        } else {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults != null && permissions != null) {
                HashMap<String, Boolean> map = new HashMap<>();
                int size = permissions.length;

                for (int i = 0; i < size; ++i) {
                    // Names and results are paired by index, and a result of 0 maps to true, e.g.
                    // names [A, B] with results [0, -1] give {A=true, B=false}.
                    map.put(permissions[i], grantResults[i] == 0);
                }

                return map;
            } else {
                return Collections.emptyMap();
            }
        }
    }
}
