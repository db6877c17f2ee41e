package app.async;

import android.os.Build;
import android.webkit.WebViewClient;

import webview.WebViewClientLookup;

import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzj;
import com.google.android.gms.measurement.internal.zzmo;
import com.google.android.gms.tasks.OnCanceledListener;

import java.util.Objects;

/**
 * The ad- and Play-services-SDK kinds of UiActionRunner (src/main/java/app/async/UiActionRunner.java),
 * waiting here for the SDK types they use; each goes back into UiActionRunner once these compile.
 */
public final class UiActionRunnerWaiting implements Runnable {
    public final int kind;
    public final Object target;

    public UiActionRunnerWaiting(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Reads and calls the listener under the lock that clearListener uses. Once
                // clearListener returns, no new call can start.
                synchronized (((CancelListenerWrapper) target).lock) {
                    OnCanceledListener onCanceledListener = ((CancelListenerWrapper) target).listener;
                    if (onCanceledListener != null) {
                        onCanceledListener.onCanceled();
                    }
                }
                break;
            case 1:
                Thread.currentThread();
                zzb backgroundTask = (zzb) target;
                backgroundTask.getClass();
                backgroundTask.zza();
                break;
            case 2:
                zzat actionsListener = (zzat) target;
                zzt.zzo().zzc(actionsListener.a);
                break;
            case 3:
                zzj trackingClient = (zzj) target;
                WebViewClient webViewClient = null;
                try {
                    zzt.zzc();
                    // API 26 and above expose getWebViewClient directly. Older versions need the
                    // feature check. Every unsupported path throws IllegalStateException, which
                    // the catch below turns into a silent return that leaves the client unchanged.
                    if (Build.VERSION.SDK_INT >= 26) {
                        webViewClient = trackingClient.a.getWebViewClient();
                    } else {
                        if (androidx.appcompat.widget.h_2.f("GET_WEB_VIEW_CLIENT")) {
                            try {
                                webViewClient = WebViewClientLookup.getWebViewClient(trackingClient.a);
                            } catch (RuntimeException e2) {
                                zzt.zzh().zzg(e2, "AdUtil.getWebViewClient");
                                throw new IllegalStateException("getWebViewClient not supported");
                            }
                        } else {
                            throw new IllegalStateException("getWebViewClient not supported");
                        }
                    }
                } catch (IllegalStateException notSupported) {
                    return;
                }
                // Already installed. Skipping here keeps d from ever pointing at trackingClient
                // itself.
                if (webViewClient == trackingClient) {
                    return;
                }
                // Remember the previous client so it can still receive callbacks.
                if (webViewClient != null) {
                    trackingClient.d = webViewClient;
                }
                trackingClient.a.setWebViewClient(trackingClient);
                trackingClient.a();
                break;
            case 4:
                ((zzmo) target).h = null;
                break;
        }
    }

    /**
     * Builds a kind 1 runner. A null task fails here rather than when run.
     */
    public UiActionRunnerWaiting(zzb zzbVar) {
        this.kind = 1;
        Objects.requireNonNull(zzbVar);
        this.target = zzbVar;
    }
}
