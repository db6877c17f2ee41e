/*
 * Runs one billing or ad-signal step picked by kind on two untyped operands. Kind 1 reports a
 * billing timeout, kind 2 forwards the first element of an array, and kind 3 passes second to
 * first's a together with first's c. Kinds outside 1 to 3, 0 included, do nothing.
 */
package app.listener;

import com.android.billingclient.api.n0_2;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbj;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbl;
import com.google.android.gms.internal.ads.zzdqt;
import com.google.android.gms.internal.ads.zzgui;
import com.google.android.gms.internal.play_billing.zzbt;
import com.google.android.gms.internal.play_billing.zzie;

/**
 * The billing and ad-SDK kinds of ActionRunnable (src/main/java/app/listener/ActionRunnable.java),
 * waiting here for the SDK types they use; each goes back into ActionRunnable once these compile.
 */
public final class ActionRunnableWaiting implements Runnable {
    public final int kind;
    public final java.lang.Object first;
    public final java.lang.Object second;

    public ActionRunnableWaiting(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The same result object goes first to the client's B, with code 7 and the
                // async-timeout reason, and then to the listener in second, along with an object
                // built from two zzbt.zzk() values.
                zzie timeout = zzie.EXECUTE_ASYNC_TIMEOUT;
                com.android.billingclient.api.g_2 result = n0_2.k;
                ((com.android.billingclient.api.d_2) this.first).B(7, result, timeout);
                ((com.badlogic.gdx.pay.android.googlebilling.b_2) this.second).a(result,
                        new com.android.billingclient.api.o_2(zzbt.zzk(), zzbt.zzk()));
                return;
            }
            case 2: {
                final zzau source = (zzau) this.first;
                source.getClass();
                // Only index 0 is read: a null element sends nothing, and an empty array throws
                // ArrayIndexOutOfBoundsException.
                final zzdqt item = ((zzdqt[]) this.second)[0];
                if (item != null) {
                    source.f.zzc(zzgui.zza_3(item));
                    return;
                }
                break;
            }
            case 3: {
                final zzbl task = (zzbl) this.first;
                task.a.zza(task.c, (zzbj) this.second);
                return;
            }
        }
    }
}
