/*
 * Holds one untyped value whose meaning depends on which interface is called: an ArrayList that
 * consumed items are added to, an object whose connection state is reported, a collection turned
 * into a task result, or a PendingIntent for a remote call. Only the method matching the stored
 * value works.
 */
package app.async;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import android.app.PendingIntent;

import locationcallback.TaskStatusCallback;
import spatial.ItemConsumer;

import java.util.ArrayList;
import java.util.Collection;

public final class ListHolder implements Continuation, zaj, ItemConsumer, RemoteCall {
    public Object value;

    public ListHolder() {
    }

    @Override
    public void accept2(Object obj) {
        ((ArrayList) this.value).add(obj);
    }

    @Override
    public boolean isConnected() {
        return ((zabe) this.value).isConnected();
    }

    @Override
    public Object then(Task task) {
        // The copy keeps later changes to value out of the returned list; the incoming task is
        // ignored and the result comes back as an already completed task.
        ArrayList arrayList = new ArrayList<>();
        arrayList.addAll((Collection) this.value);
        return Tasks.forResult(arrayList);
    }

    public ListHolder(Object obj) {
        this.value = obj;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Completion of the source is left to the TaskStatusCallback.
        TaskStatusCallback callback = new TaskStatusCallback((TaskCompletionSource) obj2);
        ((zzaz) obj).zzs((PendingIntent) this.value, callback);
    }
}
