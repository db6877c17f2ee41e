/*
 * Runs one deferred callback chosen by kind, each case reading first and second with its own
 * casts. Kind 0 finishes the delivery that CompleteListenerWrapper posts. Kinds 1 to 5 pass
 * billing updates, result transforms, cancellations, error reports and data to their owners, and
 * every other kind calls zzdg.zza. The four-argument constructor fills the slots in reversed
 * order.
 */
package app.async;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zada;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.e50;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzcca;
import com.google.android.gms.internal.ads.zzcpe;
import com.google.android.gms.internal.ads.zzdg;
import com.google.android.gms.internal.ads.zzgpa;
import com.google.android.gms.internal.ads.zzvf;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;
import java.util.concurrent.Future;

public final class ResultDispatcher implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }



    public final void run() {
        switch (kind) {
            case 0:
                // The listener is read and called while the wrapper's lock is held, so
                // clearListener cannot race the call and a cleared listener is skipped.
                synchronized (((CompleteListenerWrapper) first).lock) {
                    OnCompleteListener onCompleteListener =
                            ((CompleteListenerWrapper) first).listener;
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete((Task) second);
                    }
                }
                return;
            case 1:
                com.android.billingclient.api.d_2 billingClient = (com.android.billingclient.api.d_2) second;
                com.android.billingclient.api.g_2 billingResult = (com.android.billingclient.api.g_2) first;
                // The result is sent with a null second argument; when f.b is null, only a warning
                // is logged.
                if (billingClient.f.b != null) {
                    billingClient.f.b.onPurchasesUpdated(billingResult, null);
                    return;
                } else {
                    zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 2:
                Result result = (Result) second;
                zada resultTransform = (zada) this.first;
                try {
                    // BasePendingResult.n is TRUE only while onSuccess runs; the finally block
                    // resets it even when onSuccess throws.
                    BasePendingResult.n.set(Boolean.TRUE);
                    PendingResult pendingResult = Preconditions.checkNotNull(resultTransform.a).onSuccess(result);
                    Handler handler = resultTransform.h;
                    // Success posts message 0 with the new pending result to h; a RuntimeException
                    // posts message 1 with the exception instead.
                    handler.sendMessage(handler.obtainMessage(0, pendingResult));
                } catch (RuntimeException e) {
                    Handler errorHandler = resultTransform.h;
                    errorHandler.sendMessage(errorHandler.obtainMessage(1, e));
                } finally {
                    BasePendingResult.n.set(Boolean.FALSE);
                    // Whatever happened, zada.d receives the result, and if g still yields a
                    // client, the transform is passed to its zap.
                    zada.d(result);
                    GoogleApiClient googleApiClient = (GoogleApiClient) resultTransform.g.get();
                    if (googleApiClient != null) {
                        googleApiClient.zap(resultTransform);
                    }
                }
                return;
            case 3:
                // When second is cancelled, first is cancelled with interruption allowed;
                // otherwise nothing happens.
                if (((zzcca) second).isCancelled()) {
                    ((Future) first).cancel(true);
                    return;
                }
                return;
            case 4:
                zzcpe attributionReporter = (zzcpe) second;
                Objects.requireNonNull(attributionReporter);
                boolean reportAll = ((Boolean) zzbd.zzc().zzd(zzbeu.zzlp)).booleanValue();
                Throwable error = (Throwable) this.first;
                Context context = attributionReporter.a;
                // The zzlp flag picks the reporter: zzbwf.zzc stored in i, or zzbwf.zza stored in
                // h, each logging the error under its own tag.
                if (reportAll) {
                    attributionReporter.i = zzbwf.zzc(context);
                    attributionReporter.i.zzh(error, "AttributionReporting.getUpdatedUrlAndRegisterSource");
                    return;
                } else {
                    attributionReporter.h = zzbwf.zza(context);
                    attributionReporter.h.zzh(error, "AttributionReportingSampled.getUpdatedUrlAndRegisterSource");
                    return;
                }
            case 5:
                zzgpa data = (zzgpa) first;
                ((e50) second).m(data);
                return;
            // Kind 5 and the default both pass first straight to a method of second.
            default:
                ((zzdg) this.second).zza((zzvf) this.first);
        }
    }

    /**
     * Reversed order: obj becomes second and obj2 first; the boolean only selects this overload.
     */
    public ResultDispatcher(int i, Object obj, Object obj2, boolean b) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }
}
