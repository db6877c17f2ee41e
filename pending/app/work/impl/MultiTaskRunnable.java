/*
 * A single runnable whose integer kind picks one of four unrelated jobs, with four untyped slots
 * cast to kind-specific types inside run. Kind 0 stores a worker's progress data when its work
 * spec is RUNNING, then completes a ResultFuture. Kind 1 passes a wrapped source object on, only
 * when two checks both fail. Kind 2 fetches a cache entry over a service connection and delivers a
 * stream or an error to a result. Every other kind starts a rewarded interstitial load. The second
 * constructor fixes kind 0 and places its typed arguments in the matching slots.
 */
package app.work.impl;

import android.content.Context;
import android.os.RemoteException;

import androidx.room.RoomDatabase;
import androidx.work.WorkInfo;
import androidx.work.b_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.ads.nonagon.signalgeneration.zzb;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.l7_2;
import com.google.android.gms.internal.ads.m7_2;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbde;
import com.google.android.gms.internal.ads.zzbdf;
import com.google.android.gms.internal.ads.zzbdh;
import com.google.android.gms.internal.ads.zzbdr;
import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzbzi;
import com.google.android.gms.internal.ads.zzcaw;
import com.google.android.gms.internal.ads.zzcca;

import app.futures.ResultFuture;
import app.work.Logger2;
import app.work.model.ProgressEntry;
import app.work.model.ProgressStoreImpl;
import app.work.model.WorkSpecRecord;
import app.work.model.WorkSpecStoreImpl;

import java.io.IOException;
import java.io.PushbackInputStream;
import java.util.UUID;

public final class MultiTaskRunnable implements Runnable {
    public final Object first;
    public final Object fourth;
    public final int kind;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable(Object obj, Object obj1, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj1;
        this.third = obj2;
        this.fourth = obj3;
    }

    @Override
    public final void run() {
        // The locals reorder the slots: object is second, object1 is fourth, object2 is third and
        // object3 is first. Each case below casts them differently.
        Object object = second;
        Object object1 = fourth;
        Object object2 = third;
        Object object3 = first;
        switch (kind) {
            case 0:
                // In kind 0, first is the work UUID, second the progress data, third the
                // ResultFuture and fourth the WorkProgressUpdater, as the typed constructor lays
                // them out.
                UUID uUID = (UUID) object3;
                String string = uUID.toString();
                Logger2.getInstance().debug(WorkProgressUpdater.TAG, (new StringBuilder("Updating progress for ")).append(uUID).append(" (").append((b_2) object).append(")").toString());
                WorkProgressUpdater workProgressUpdater = (WorkProgressUpdater) object1;
                // This opening call is paired with the f() in the finally. h() is reached only
                // after the future is set, so on any exception f() runs without h().
                workProgressUpdater.database.c();
                try {
                    WorkSpecRecord workSpec = ((WorkSpecStoreImpl) workProgressUpdater.database.n()).getWorkSpec(string);
                    // A missing record is not written. It becomes an IllegalStateException, which
                    // the catch below logs and passes to the future.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    WorkInfo.State state = workSpec.state;
                    // Only RUNNING work has its progress stored. Any other state just logs a
                    // warning and still completes the future with null.
                    if (state == WorkInfo.State.RUNNING) {
                        b_2 data = (b_2) object;
                        ProgressEntry progress = new ProgressEntry(string, data);
                        ProgressStoreImpl progressDao = (ProgressStoreImpl) workProgressUpdater.database.m();
                        RoomDatabase roomDatabase = progressDao.database;
                        // The progress store's own database gets the same pairing: h() follows the
                        // insert, and the inner finally's f() runs even if the insert throws. The
                        // exception then reaches the outer catch.
                        roomDatabase.b();
                        roomDatabase.c();
                        try {
                            progressDao.insertAdapter.insert(progress);
                            progressDao.database.h();
                        } finally {
                            progressDao.database.f();
                        }
                    } else {
                        Logger2.getInstance().warning(WorkProgressUpdater.TAG, (new StringBuilder()).append("Ignoring setProgressAsync(...). WorkSpec (").append(string).append(") is not in a RUNNING state.").toString());
                    }
                    ((ResultFuture) object2).set(null);
                    workProgressUpdater.database.h();
                } catch (java.lang.Throwable th) {
                    Logger2.getInstance().error(WorkProgressUpdater.TAG, "Error updating Worker progress", th);
                    ((ResultFuture) object2).setException(th);
                } finally {
                    workProgressUpdater.database.f();
                }
                return;
            case 1:
                // In kind 1, first is a zzb, second a String, third a zzau and fourth a zzcaw.
                zzb source = (zzb) object3;
                // The wrapped source is passed to zze only when zzc on the string and a() both
                // return false. Otherwise nothing happens.
                if (!source.b.zzc((String) object) && !source.a()) {
                    IObjectWrapper wrapper = ObjectWrapper.wrap(source.a);
                    ((zzau) object2).zze(wrapper, (zzcaw) object1, null);
                }
                return;

            case 2:
                // In kind 2, fourth is the result, second the connection, first the m7_2 task and
                // third the request.
                zzcca result = (zzcca) object1;
                zzbde connection = (zzbde) object;
                m7_2 cacheTask = (m7_2) object3;
                try {
                    zzbdh service = connection.zzq();
                    // zzp decides whether the request goes to zzf or to zze.
                    boolean useAlternate = connection.zzp();
                    zzbdf request = (zzbdf) object2;
                    zzbdc entry = useAlternate ? service.zzf(request) : service.zze(request);
                    // An entry without contents fails the result and calls c.a() on the task, as
                    // the error path below also does.
                    if (!entry.zza()) {
                        result.zzd(new RuntimeException("No entry contents."));
                        cacheTask.c.a();
                        return;
                    }
                    // One byte is read to prove the stream is not empty, then unread puts it back
                    // so the consumer sees the full content. A -1 becomes an IOException and is
                    // handled by the catch.
                    PushbackInputStream stream = new l7_2(cacheTask, entry.zzb());
                    int read = stream.read();
                    if (read == -1) {
                        throw new IOException("Unable to read from cache.");
                    }
                    stream.unread(read);
                    result.zzc(zzbdr.zza(stream, entry.zzd(), entry.zzg(), entry.zzf(), entry.zze()));
                    return;
                } catch (IOException | RemoteException e10) {
                    int logState = zze.zza;
                    zzo.zzg("Unable to obtain a cache service instance.", e10);
                    result.zzd(e10);
                    cacheTask.c.a();
                    return;
                }
            // Every kind other than 0, 1 and 2 lands here: fourth is the load callback, third the
            // ad request, first the context and second a String.
            default:
                RewardedInterstitialAdLoadCallback callback = (RewardedInterstitialAdLoadCallback) object1;
                AdRequest adRequest = (AdManagerAdRequest) object2;
                Context context = (Context) object3;
                String string2 = (String) object;
                try {
                    new zzbzi(context, string2).zza(adRequest.zza(), callback);
                } catch (IllegalStateException e12) {
                    zzbwf.zza(context).zzh(e12, "RewardedInterstitialAdManager.load");
                }
                return;

        }
    }

    /**
     * A typed shortcut for kind 0. Each argument goes into the slot that case 0 casts back.
     */
    public MultiTaskRunnable(WorkProgressUpdater fourth, UUID first, b_2 second, ResultFuture third) {
        kind = 0;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
