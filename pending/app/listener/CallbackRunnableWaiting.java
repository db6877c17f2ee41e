package app.listener;

import android.os.RemoteException;

import app.ads.AdListenerHolder;

import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.util.Objects;

/**
 * The ad-SDK kind of CallbackRunnable (src/main/java/app/listener/CallbackRunnable.java), waiting
 * here for the SDK types it uses; it goes back into CallbackRunnable once these compile.
 */
public final class CallbackRunnableWaiting implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            default:
                // Reports code 1 only when a listener is present. A RemoteException is logged and
                // not rethrown.
                AdListenerHolder self = ((AdListenerHolder) this.target);
                zzbk listener = self.holder.listener;
                if (listener != null) {
                    try {
                        listener.zzc(1);
                    } catch (RemoteException e) {
                        zzo.zzj("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                break;
        }
    }

    /**
     * A null holder fails here with NullPointerException instead of later inside run.
     */
    public CallbackRunnableWaiting(AdListenerHolder holder) {
        this.kind = 12;
        Objects.requireNonNull(holder);
        target = holder;
    }
}
