package app.listener;

import android.os.RemoteException;
import androidx.webkit.ProfileStore;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzbx;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzj;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.ih;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbjt;
import com.google.android.gms.internal.ads.zzccv;
import com.google.android.gms.internal.ads.zzccw;
import com.google.android.gms.internal.ads.zzcgy;
import com.google.android.gms.internal.ads.zzcix;
import com.google.android.gms.internal.ads.zzcjg;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.ads.zzdvh;
import com.google.android.gms.internal.ads.zzdvi;
import com.google.android.gms.internal.ads.zzdzv;
import com.google.android.gms.internal.ads.zzehf;
import com.google.android.gms.internal.ads.zzeot;
import com.google.android.gms.internal.ads.zzffh;
import com.google.android.gms.internal.ads.zzfhp;
import com.google.android.gms.internal.ads.zzfve;
import com.google.android.gms.internal.ads.zzguf;
import com.google.android.gms.internal.games_v2.zzab;
import com.google.android.gms.measurement.internal.z_2;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

/**
 * The ad and Play-services kinds of TaskDispatcher (src/main/java/app/listener/TaskDispatcher.java),
 * waiting here for the SDK types they use; each goes back into TaskDispatcher once these compile.
 */
public final class TaskDispatcherWaiting implements Runnable
{
    public final int type;
    public final Object payload;

    public TaskDispatcherWaiting(int type, Object payload)
    {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Type 3. Null is rejected here, so case 3 only has to check the payload's field, not the
     * payload itself.
     */
    public TaskDispatcherWaiting(zzccv handler)
    {
        type = 3;
        Objects.requireNonNull(handler);
        payload = handler;
    }

    /**
     * Type 13. The boolean only selects this overload and is never stored.
     */
    public TaskDispatcherWaiting(z_2 holder, boolean flag)
    {
        type = 13;
        payload = holder;
    }


    @Override
    public final void run()
    {
        switch(type) {
            case 2:
                ((zzj) payload).zza();
                return;
            case 3:
                // Nothing happens while z is unset.
                zzccw zzccw = ((zzccv) payload).z;
                if (zzccw != null) {
                    zzccw.zzd();
                    return;
                } else {
                    return;
                }
            case 4:
                zzt.zzu().zzf(((zzehf) payload).zza());
                return;
            case 5:
            {
                zzcjg zzcjg = (zzcjg) payload;
                Objects.requireNonNull(zzcjg);
                // The start time is taken before the lookup, so the reported duration covers both
                // the lookup and profile creation.
                long elapsedRealtime = zzt.zzk().elapsedRealtime();
                zzcix zzcix = zzcjg.a;
                Objects.requireNonNull(zzcix);
                // Only runs when the MULTI_PROFILE check passes. Otherwise it logs and returns,
                // and zzcix.a is left as it was.
                if (androidx.appcompat.widget.h_2.f("MULTI_PROFILE")) {
                    // ProfileStore is looked up reflectively, with its desugared companion class as fallback
                    ProfileStore profileStore = null;
                    try {
                        profileStore = (ProfileStore) zzfve.zza(
                                "androidx.webkit.ProfileStore",
                                "getInstance");
                    } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException |
                             IllegalStateException | IllegalAccessException | ClassCastException e) {
                        String valueOf = String.valueOf(e.getMessage());
                        int i2 = com.google.android.gms.ads.internal.util.zze.zza;
                        com.google.android.gms.ads.internal.util.client.zzo.zzd("Unable to get ProfileStore instance: " + valueOf);
                        try {
                            // Second attempt through the "$-CC" class. If this also fails, the
                            // error is only logged and profileStore stays null.
                            profileStore = (ProfileStore) zzfve.zza(
                                    "androidx.webkit.ProfileStore$-CC",
                                    "getInstance");
                        } catch (ClassNotFoundException | NoSuchMethodException |
                                 InvocationTargetException | IllegalStateException |
                                 IllegalAccessException | ClassCastException e2) {
                            String valueOf2 = String.valueOf(e2.getMessage());
                            com.google.android.gms.ads.internal.util.client.zzo.zzd("Unable to get ProfileStore instance: " + valueOf2);
                        }
                    }
                    zzdvi zzdvi = zzcjg.b;
                    if (profileStore != null) {
                        // Always uses the same profile name. getOrCreateProfile returns the
                        // existing profile when this runs again.
                        zzcix.a = profileStore.getOrCreateProfile("GMA_WEBVIEW_PROFILE");

                        // The elapsed milliseconds since the start time are reported only while
                        // this flag is on.
                        if (((Boolean) zzbd.zzc().zzd(zzbeu.zzoN)).booleanValue()) {
                            long elapsedRealtime2 = zzt.zzk().elapsedRealtime();
                            long elapsed = elapsedRealtime2 - elapsedRealtime;
                            zzdvh zzg = zzdvi.zza();
                            zzg.zzc("action", "webview_p_l");
                            zzg.zzc("webview_p_l", Long.toString(elapsed));
                            zzg.zzd();
                        }
                    } else {
                        // When no store was found the failure is logged. It is reported only under
                        // the same flag as the timing.
                        int i3 = com.google.android.gms.ads.internal.util.zze.zza;
                        com.google.android.gms.ads.internal.util.client.zzo.zzi("WebViewCompat failure: No instance");
                        if (((Boolean) zzbd.zzc().zzd(zzbeu.zzoN)).booleanValue()) {
                            zzdvh zzg2 = zzdvi.zza();
                            zzg2.zzc("action", "webview_p_f");
                            zzg2.zzc("webview_p_f", "No instance");
                            zzg2.zzd();
                        }
                    }
                    return;
                }
                int i4 = com.google.android.gms.ads.internal.util.zze.zza;
                com.google.android.gms.ads.internal.util.client.zzo.zzd("WebViewFeature.MULTI_PROFILE is not supported");
                return;
            }
            case 6:
                zzcms zzcms = (zzcms) payload;
                Objects.requireNonNull(zzcms);
                zzt.zzn().zza(zzcms.a, zzcms.y);
                return;
            case 7:
                ih ihVar = (ih) payload;
                zzbjt zzd = ihVar.o.zzd();
                if (zzd != null) {
                    try {
                        // A RemoteException is only logged. The task ends the same way in either
                        // case.
                        zzd.zze((zzbx) ihVar.q.zzb(), ObjectWrapper.wrap(ihVar.j));
                        return;
                    } catch (RemoteException e3) {
                        int i5 = com.google.android.gms.ads.internal.util.zze.zza;
                        com.google.android.gms.ads.internal.util.client.zzo.zzg("RemoteException when notifyAdLoad is called", e3);
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                zzdzv zzdzv = new zzdzv(3);
                ((zzguf) payload).zza(zzdzv);
                return;
            case 9:
                ((zzcgy) payload).destroy();
                return;
            case 10:
                // The flag chooses which reporting call and which tag the throwable is passed to.
                if (((Boolean) zzbd.zzc().zzd(zzbeu.zzlv)).booleanValue()) {
                    zzt.zzh().zzi((Throwable) payload, "TopicsSignalUnsampled.fetchTopicsSignal");
                    return;
                } else {
                    zzt.zzh().zzh((Throwable) payload, "TopicsSignal.fetchTopicsSignal");
                    return;
                }
            case 11:
                ((zzeot) payload).zzg();
                return;
            case 12:
            {
                zzffh zzffh = (zzffh) payload;
                Objects.requireNonNull(zzffh);
                com.google.android.gms.ads.internal.client.zze zzf = zzfhp.zzd(6, null, null);
                zzffh.d.zzdN(zzf);
                return;
            }
            case 13:
                ((z_2) payload).a.w();
                return;
            case 24:
                zzab zzab = (zzab) payload;
                // The flag is cleared and zzd() runs while holding the lock on a.
                synchronized (zzab.a) {
                    zzab.c = false;
                    zzab.zzd();
                }
                return;
        }
    }
}
