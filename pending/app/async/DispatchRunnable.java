/*
 * Runs one of nine unrelated actions picked by type. The receiver and argument are cast
 * differently in each case, so a pair that doesn't match its type fails with ClassCastException
 * when run. The cases cover completing a ResultSink from a Callable, billing and ads callbacks,
 * applying a booster, and stopping an activity by reflection.
 */
package app.async;

import android.content.Context;
import android.util.Log;
import android.view.View;

import activitycompat.StopActivityMethods;
import boosterdata.BoosterStore;
import boosterui.BoosterBar;
import cn.lorrolix.entities.BoosterType;
import runnables.IndexedRunnable;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.n0_2;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.ads.internal.util.zzax;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.fs;
import com.google.android.gms.internal.ads.zzbel;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzccw;
import com.google.android.gms.internal.ads.zzcej;
import com.google.android.gms.internal.ads.zzcpe;
import com.google.android.gms.internal.ads.zzfpb;
import com.google.android.gms.internal.ads.zzfpg;
import com.google.android.gms.internal.ads.zzgus;
import com.google.android.gms.internal.play_billing.zzie;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public DispatchRunnable(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no case falls through into the next.
        switch (this.type) {
            case 0: {
                ResultSink sink = (ResultSink) this.receiver;
                try {
                    // The Callable runs on whatever thread runs this runnable, and its value or
                    // failure always ends up in the sink.
                    sink.setResult(((Callable) this.argument).call());
                } catch (Exception e) {
                    sink.setException(e);
                } catch (Throwable t) {
                    sink.setException(new RuntimeException(t));
                }
                return;
            }
            case 1: {
                // Reports the EXECUTE_ASYNC_TIMEOUT reason together with the fixed result, then
                // hands that same result to the acknowledge listener.
                zzie reason = zzie.EXECUTE_ASYNC_TIMEOUT;
                BillingResult result = n0_2.k;
                ((d_2) this.receiver).B(3, result, reason);
                ((AcknowledgePurchaseResponseListener) this.argument).onAcknowledgePurchaseResponse(result);
                return;
            }
            case 2: {
                zzat request = (zzat) this.receiver;
                zzax helper = zzt.zzo();
                String firstKey = request.d;
                String secondKey = request.e;
                Context context = request.a;
                // When the check fails, zzf is called directly on this thread; only when it passes
                // is the follow-up work queued on the executor as an IndexedRunnable of kind 1.
                if (!helper.zze(context, firstKey, secondKey)) {
                    zzt.zzo().zzf(context, request.d, request.e);
                } else {
                    IndexedRunnable task = new IndexedRunnable(1, request);
                    ((zzgus) this.argument).execute(task);
                }
                return;
            }
            case 3: {
                zzccw listener = ((zzcej) this.receiver).f;
                // The listener may not be set yet, in which case the error message is dropped.
                if (listener != null) {
                    listener.zzg("ExoPlayerAdapter exception", (String) this.argument);
                }
                return;
            }
            case 4: {
                zzcpe reporter = (zzcpe) this.receiver;
                zzbel flag = zzbeu.zzlp;
                // The flag chooses between two reporters and tags; the chosen reporter is also
                // stored on field i or h before the error is logged.
                boolean enabled = (Boolean) zzbd.zzc().zzd(flag);
                Throwable error = (Throwable) this.argument;
                Context context = reporter.a;
                if (enabled) {
                    (reporter.i = zzbwf.zzc(context)).zzh(error, "AttributionReporting");
                } else {
                    (reporter.h = zzbwf.zza(context)).zzh(error, "AttributionReportingSampled");
                }
                return;
            }
            case 5: {
                // The view is reported as NOT_VISIBLE with the reason "Ad overlay".
                zzfpb visibility = zzfpb.NOT_VISIBLE;
                ((zzfpg) this.receiver).zzd((View) this.argument, visibility, "Ad overlay");
                return;
            }
            case 6:
                ((fs) this.receiver).f.e.zzdN((zze) this.argument);
                return;
            case 7:
                // The booster is applied before the bar refreshes, so the bar shows the new state.
                BoosterStore.apply((BoosterType) this.receiver);
                ((BoosterBar) this.argument).refresh();
                return;
            default: {
                Object activityThread = this.receiver;
                Object token = this.argument;
                try {
                    // The variant that takes a reason string is preferred, and the one without a
                    // reason is used only when it is null.
                    Method withReason = StopActivityMethods.stopWithReason;
                    if (withReason != null) {
                        withReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    StopActivityMethods.stopWithoutReason.invoke(activityThread, token, Boolean.FALSE);
                } catch (RuntimeException e) {
                    // only the platform's own "Unable to stop" failure is passed on
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    // Any other failure is logged and swallowed, so a failed stop does not end the
                    // caller.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            }
        }
    }
}
