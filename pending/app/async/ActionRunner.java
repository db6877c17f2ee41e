/*
 * Runs one of several deferred actions, picked by kind in run(), on whichever executor or thread
 * the runner is posted to. Each kind reads target and payload with its own casts, so the
 * constructor used must put them in the slots that kind expects; the four-argument constructor
 * takes them in reversed order. Kind 0 carries out a Tasks continuation for
 * TaskContinuationListener and chains the task it returns back to that listener. Kind 7 runs,
 * queues or starts a service binding for a runnable, depending on the client's state, and kind 9
 * hands a finished future's outcome to a callback.
 */
package app.async;

import android.content.Context;
import android.media.metrics.PlaybackErrorEvent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import app.shop.MainPage;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface;
import com.google.android.gms.internal.ads.a00;
import com.google.android.gms.internal.ads.xz;
import com.google.android.gms.internal.ads.zzapg;
import com.google.android.gms.internal.ads.zzapu;
import com.google.android.gms.internal.ads.zzaxb;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzcgy;
import com.google.android.gms.internal.ads.zzcie;
import com.google.android.gms.internal.ads.zzdvi;
import com.google.android.gms.internal.ads.zzdzx;
import com.google.android.gms.internal.ads.zzeik;
import com.google.android.gms.internal.ads.zzfgr;
import com.google.android.gms.internal.ads.zzfos;
import com.google.android.gms.internal.ads.zzfou;
import com.google.android.gms.internal.ads.zzfpb;
import com.google.android.gms.internal.ads.zzfpz;
import com.google.android.gms.internal.ads.zzoy;
import com.google.android.gms.internal.play_billing.zzbc;
import com.google.android.gms.internal.play_billing.zzbe;
import com.google.android.gms.internal.play_billing.zzbj;
import com.google.android.gms.internal.play_billing.zzcs;
import com.google.android.gms.internal.play_billing.zzdf;
import com.google.android.gms.internal.play_billing.zzdg;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class ActionRunner implements Runnable {
    /**
     * Fixed at construction; the matching case of run() decides how target and payload are cast,
     * and values outside 0 to 9 take the MainPage branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Stores obj as target and obj2 as payload, the order in which the cases of run() read them.
     */
    public ActionRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        // Only kind 9 uses this, as the flag that a wait on the future was interrupted.
        int i =0;
        switch (kind) {
            case 0:
                TaskContinuationListener continuationListener = (TaskContinuationListener) target;
                Task continuationTask;
                try {
                    // The continuation receives the finished source task and must return the next
                    // task; whatever it throws goes to resultListener instead of escaping run().
                    continuationTask = (Task) continuationListener.continuation.then((Task) payload);
                } catch (RuntimeExecutionException e) {
                    // A RuntimeExecutionException wraps a failure of the source task, so its cause
                    // is passed on when that cause is an Exception; otherwise the wrapper itself
                    // is reported.
                    if (!(e.getCause() instanceof Exception)) {
                        continuationListener.resultListener.setException(e);
                        break;
                    } else {
                        continuationListener.resultListener.setException((Exception) e.getCause());
                        break;
                    }
                } catch (Exception e) {
                    continuationListener.resultListener.setException(e);
                    break;
                }
                // A null task cannot be chained, so the failure goes through onFailure, which also
                // ends in resultListener.
                if (continuationTask == null) {
                    continuationListener.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    Executor executor = TaskExecutors.a;
                    // With the listener on success, failure and cancellation, the new task's
                    // outcome reaches resultListener through the matching callback, however that
                    // task ends.
                    continuationTask.addOnSuccessListener(executor, continuationListener);
                    continuationTask.addOnFailureListener(executor, continuationListener);
                    continuationTask.addOnCanceledListener(executor, continuationListener);
                }
                break;

            case 1:
                TaggingLibraryJsInterface jsInterface = (TaggingLibraryJsInterface) payload;
                Objects.requireNonNull(jsInterface);
                String msg = (String) target;
                // The target string is parsed into the URI that gets the click signal.
                Uri uri = Uri.parse(msg);
                try {
                    zzfgr signalAppender = null;
                    // When the zzmY flag reads true and d is set, d rewrites the URI; in every
                    // other case c's zzd does, both with the interface's a and b.
                    if (((Boolean) zzbd.zzc().zzd(zzbeu.zzmY)).booleanValue()) {
                        signalAppender = jsInterface.d;
                    }
                    if (signalAppender != null) {
                        uri = signalAppender.zza(uri, jsInterface.a, jsInterface.b, null);
                    } else {
                        uri = jsInterface.c.zzd(uri, jsInterface.a, jsInterface.b, null);
                    }
                } catch (zzaxb e) {
                    int logFlag = zze.zza;
                    zzo.zze("Failed to append the click signal to URL: ", e);
                    zzt.zzh().zzg(e, "TaggingLibraryJsInterface.recordClick");
                }
                // The final URI, rewritten or not, goes to i.zzb as a string, with the other three
                // arguments null.
                jsInterface.i.zzb(uri.toString(), null, null, null);
                break;
            case 2:
                try {
                    zzapu request = (zzapu) payload;
                    ((zzapg) target).b.put(request);
                }  catch (InterruptedException e) {
                    // Restores the interrupt status that put() cleared; the request is then not
                    // queued.
                    Thread.currentThread().interrupt();
                }
                break;
            case 3:
                Context context = (Context) target;
                zzdzx signalOwner = (zzdzx) payload;
                zzdvi signalData = signalOwner.b;
                // Hands the context and the payload's b field to zzt.zzn().zza.
                zzt.zzn().zza(context, signalData);
                break;
            case 4:
                zzfou adSession = (zzfou) payload;
                View overlayView = (View) target;
                // Both the zzfP flag and zzfos.zzb() must hold; otherwise the overlay view is not
                // registered with the session as NOT_VISIBLE.
                if (((Boolean) zzbd.zzc().zzd(zzbeu.zzfP)).booleanValue() && zzfos.zzb()) {
                    zzfpb purpose = zzfpb.NOT_VISIBLE;
                    adSession.zzd(overlayView, purpose, "Ad overlay");
                }
                break;
            case 5:
                zzeik loader = (zzeik) payload;
                Objects.requireNonNull(loader);
                zzcgy adWebView = (zzcgy) target;
                // zzJ runs before the view client is fetched and configured.
                adWebView.zzJ();
                zzcie viewClient = adWebView.zzh();
                zzga config = loader.d.zza;
                // If either the config or the view client is null, the config step is skipped.
                if (config != null && viewClient != null) {
                    viewClient.zzc(config);
                }
                // With the zzbA flag on, a web view that is not attached to a window is paused and
                // gets zzaG(true); attached views keep running.
                if (((Boolean) zzbd.zzc().zzd(zzbeu.zzbA)).booleanValue() && !adWebView.isAttachedToWindow()) {
                    adWebView.onPause();
                    adWebView.zzaG(true);
                }
                break;
            case 6:
                // The web view comes from payload and the string from target, the slots the fourth
                // constructor fills.
                zzfpz.zzk((WebView) payload, (String) target);
                break;
            case 7:
                a00 serviceClient = (a00) payload;
                Runnable pendingRunnable = (Runnable) target;
                // Three states, read from j and f: neither set starts a binding, f set queues the
                // runnable, and j set with f clear runs it right away on this thread.
                if (serviceClient.j != null || serviceClient.f) {
                    if (!serviceClient.f) {
                        pendingRunnable.run();
                    } else {
                        serviceClient.c.zza("Waiting to bind to the service.");
                        ArrayList waitingTasks = serviceClient.e;
                        // Each access to e here holds the list's own monitor.
                        synchronized (waitingTasks) {
                            waitingTasks.add(pendingRunnable);
                        }
                    }
                } else {
                    serviceClient.c.zza("Initiate binding to the service.");
                    ArrayList queuedTasks = serviceClient.e;
                    synchronized (queuedTasks) {
                        queuedTasks.add(pendingRunnable);
                    }
                    // The connection and f are stored before bindService is called, so a later
                    // kind 7 run on the same client takes the waiting branch instead of binding
                    // again.
                    xz connection = new xz(serviceClient);
                    serviceClient.i = connection;
                    serviceClient.f = true;
                    // If bindService returns false, f is cleared and every queued runnable, this
                    // one included, is dropped.
                    if (!serviceClient.b.bindService(serviceClient.g, connection, 1)) {
                        serviceClient.c.zza("Failed to bind to the service.");
                        serviceClient.f = false;
                        ArrayList failedTasks = serviceClient.e;
                        synchronized (failedTasks) {
                            failedTasks.clear();
                        }
                    }
                }
                break;
            case 8:
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) target;
                ((zzoy) payload).d.reportPlaybackErrorEvent(playbackErrorEvent);
                break;
            case 9:
                Future future = (Future) payload;
                zzcs callback = (zzcs) target;
                // For a zzdf future, zzdg.zza can report a failure without calling get(); a
                // non-null failure goes to callback.zza and run() returns at once.
                boolean isDirectFuture = future instanceof zzdf;
                if (isDirectFuture) {
                    Throwable failure = zzdg.zza((zzdf) future);
                    if (failure != null) {
                        callback.zza(failure);
                        return;
                    }
                }
                Object result;
                try {
                    // The future must already be done; if it is not, the IllegalStateException is
                    // caught below and passed to callback.zza like any other failure.
                    if (!future.isDone()) {
                        throw new IllegalStateException(zzbj.zza("Future was expected to be done: %s", future));
                    }
                    // Keep waiting through interrupts and restore the interrupt flag afterwards.
                    while (true) {
                        try {
                            result = future.get();
                        } catch (InterruptedException interrupted) {
                            i = 1;
                            continue;
                        } catch (Throwable error) {
                            if (i != 0) {
                                Thread.currentThread().interrupt();
                            }
                            throw error;
                        }
                        if (i != 0) {
                            Thread.currentThread().interrupt();
                        }
                        break;
                    }
                } catch (ExecutionException e2) {
                    callback.zza(e2.getCause());
                    return;
                } catch (Throwable th3) {
                    callback.zza(th3);
                    return;
                }
                // Only a successful get() reaches callback.zzb.
                callback.zzb(result);
                break;
            default:
                ((MainPage) target).layout();
                Runnable runnable = (Runnable) payload;
                if (runnable != null) {
                    runnable.run();
                }
                break;
        }
    }

    @Override
    public final String toString() {
        // Only kind 9 has its own description, built by zzbe.zza with the callback added; other
        // kinds use Object's default.
        switch (kind) {
            case 9:
                zzbc helper = zzbe.zza(this);
                helper.zza((zzcs) target);
                return helper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Reversed order: obj becomes payload and obj2 target; the boolean only selects this overload.
     */
    public ActionRunner(int i, Object obj, Object obj2, boolean b) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Builds a kind 2 runner that puts request into the queue's b; a null queue fails here with
     * NullPointerException rather than later in run().
     */
    public ActionRunner(zzapg requestQueue, zzapu request) {
        this.kind = 2;
        this.payload = request;
        Objects.requireNonNull(requestQueue);
        this.target = requestQueue;
    }

    /**
     * Builds a kind 6 runner; scriptRunner must be non-null, and webView and str go to payload and
     * target as case 6 reads them.
     */
    public ActionRunner(zzfpz scriptRunner, WebView webView, String str) {
        this.kind = 6;
        this.payload = webView;
        this.target = str;
        Objects.requireNonNull(scriptRunner);
    }
}
