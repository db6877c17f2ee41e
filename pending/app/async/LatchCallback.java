/*
 * One callback class serving several roles chosen by type, with all of them sharing the untyped
 * value field. The default type holds a one-count latch that any task outcome releases, so a
 * thread can wait for a task to finish. Type 3 holds a main-looper Handler, and the two-argument
 * constructor stores a SQL string, consent component, Location or PendingIntent. Each method
 * assumes its own kind of value, so calling one that doesn't match fails with ClassCastException.
 */
package app.async;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.consent.ConsentComponent;
import app.consent.ConsentComponentBuilder;
import elteren.HandlerFactory;
import locationcallback.TaskStatusCallback;
import sqlprogram.SqlProgram;
import sqlquery.SqlQuery;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.consent_sdk.zzdr;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;

public final class LatchCallback implements OnSuccessListener, OnFailureListener, OnCanceledListener, SqlQuery, zzdr, RemoteCall {
    public final int type;
    public Object value;

    public LatchCallback(int i) {
        this.type = i;
        switch (i) {
            // Type 1 leaves value null.
            case 1:
                return;
            case 3:
                // Plain handler kept as the fallback in case the reflective constructor below
                // can't be reached.
                Handler handler = new Handler(Looper.getMainLooper());
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerFactory.createAsync(Looper.getMainLooper());
                } else {
                    try {
                        // Before API 28, the async handler is built through the hidden
                        // three-argument constructor, with async set to true.
                        handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(Looper.getMainLooper(), null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                    } catch (InvocationTargetException e2) {
                        // The constructor's own failure is unwrapped: unchecked causes are
                        // rethrown as they are, and checked ones are wrapped in RuntimeException.
                        Throwable cause = e2.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        }
                        if (cause instanceof Error) {
                            throw ((Error) cause);
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.value = handler;
                return;
            default:
                // A count of one means the first outcome of any kind releases waiters, and any
                // later countDown has no effect.
                this.value = new CountDownLatch(1);
                return;
        }
    }

    @Override
    public String getSql() {
        return (String) this.value;
    }

    /**
     * No arguments are bound to the program.
     */
    @Override
    public void bindTo(SqlProgram program) {
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public Object zza() {
        // Starts a new builder from the stored component.
        return new ConsentComponentBuilder(((ConsentComponent) this.value).component);
    }

    public LatchCallback(int i, Object obj) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Type 5 passes the Location and completes the task source at once with null. Other types
        // pass the PendingIntent with a TaskStatusCallback, which completes the source later.
        switch (this.type) {
            case 5:
                ((zzaz) obj).zzJ((Location) this.value);
                ((TaskCompletionSource) obj2).setResult(null);
                return;
            default:
                TaskStatusCallback callback = new TaskStatusCallback((TaskCompletionSource) obj2);
                ((zzaz) obj).zzu((PendingIntent) this.value, callback);
                return;
        }
    }
}
