package app.dash;

import android.app.PendingIntent;

import app.tasks.TaskCompletionCallback;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The Play-services location member of ActivityTransitionCall (src/main/java/app/dash/
 * ActivityTransitionCall.java), waiting here for the SDK types it uses; it goes back into
 * ActivityTransitionCall once these compile.
 */
public final class ActivityTransitionCallWaiting implements RemoteCall {

    public Object request;

    public Object pendingIntent;

    /**
     * accept needs request to be an ActivityTransitionRequest and pendingIntent a PendingIntent.
     * An instance holding level data fails the casts.
     */
    @Override
    public void accept(Object service, Object resultSource) {
        zzaz client = (zzaz) service;
        TaskCompletionSource source = (TaskCompletionSource) resultSource;
        TaskCompletionCallback callback = new TaskCompletionCallback(source);
        client.zzr((ActivityTransitionRequest) request, (PendingIntent) pendingIntent, callback);
    }
}
