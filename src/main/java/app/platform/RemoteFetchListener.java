/*
 * Turns a Remote Config fetch result into one message, either "Fetch and activate
 * succeeded,updated=" plus the task's Boolean result or "Fetch failed". It hands the task, an ok
 * flag and the message to callback when that is non-null, then logs the message at debug level.
 */
package app.platform;

import app.media.LogUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Remote Config fetch-complete listener: reports the outcome to the callback, if any, then logs it. */
public final class RemoteFetchListener implements OnCompleteListener<Boolean> {
    public final com.lorrolix.common.LorroLixCallback callback = null;

    @Override
    public final void onComplete(Task<Boolean> task) {
        boolean ok = true;
        String result;
        // On success ok stays true and the message ends with the result, e.g. "updated=true".
        if (task.isSuccessful()) {
            result = "Fetch and activate succeeded,updated=" + task.getResult();
        } else {
            result = "Fetch failed";
            ok = false;
        }
        com.lorrolix.common.LorroLixCallback cb = callback;
        if (cb != null) {
            com.lorrolix.common.LorroLixCallback.CallbackData data = new com.lorrolix.common.LorroLixCallback.CallbackData();
            data.data = task;
            data.result = ok;
            data.msg = result;
            cb.callback(data);
        }
        LogUtil.logDebug(result);
    }
}
