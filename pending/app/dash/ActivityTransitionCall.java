package app.dash;

import android.app.PendingIntent;

import app.tasks.TaskCompletionCallback;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that requests activity transition updates.
 * Its two fields are also used to hold the generated dash level data.
 */
public final class ActivityTransitionCall implements RemoteCall {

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
