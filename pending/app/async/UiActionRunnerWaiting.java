/*
 * Runs one UI or SDK action on a single target, picked by kind. Kind 0 notifies a cancel listener
 * under its wrapper's lock. Kinds 1 to 4 call into ad and measurement SDK objects, and kind 3
 * installs a tracking web view client in place of the current one. Kinds 5 to 10 hide dialogs,
 * build a fail dialog, assign board element types, start a slider hint or pop an actor into view.
 * Every other kind adds earned lottery progress.
 */
package app.async;

import android.os.Build;
import android.webkit.WebViewClient;

import app.booster.TaskRunnable;
import app.booster3.ElementBoardView;
import app.context.GameSettings;
import app.daily.AdController;
import app.dialog.CommonRewardDialog;
import app.lottery.LotteryRewardManager;
import app.lottery3.AttackMainDialog;
import app.lottery3.LotteryDialog;
import app.media.LogUtil;
import app.rank.view.SliderViews;
import app.reward.dialog.LlkSuccessDialog;
import app.reward2.DailyFailDialog;
import cards.GameContext;
import cards.ResetRunnable;
import preferences.IntPreferenceWithMin;
import webview.WebViewClientLookup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzj;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.measurement.internal.zzmo;
import com.google.android.gms.tasks.OnCanceledListener;

import java.util.Objects;

/**
 * A copy of UiActionRunner (src/main/java/app/async/UiActionRunner.java) as it stood before its SDK kinds were
 * taken out: kinds 0-4 wait here for the SDK types they use and go back into UiActionRunner
 * once those compile; its other kinds are UiActionRunner's own.
 *
 * kind picks the branch in run. target must have the type that branch casts to.
 */
public final class UiActionRunnerWaiting implements Runnable {
    /**
     * Values 0 to 10 have their own case; every other value, negative ones included, runs the
     * lottery-progress branch.
     */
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
                // The listener is read and called while the wrapper's lock is held; a null
                // listener means there is nothing to notify.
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
                // getClass throws NullPointerException on a null target before zza runs.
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
                // On API 26 and later the WebView is asked for its client directly; older versions
                // use the lookup only when the GET_WEB_VIEW_CLIENT feature check passes. Every
                // unsupported path throws IllegalStateException, which is caught below and leaves
                // the web view untouched.
                try {
                    zzt.zzc();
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
                // If the tracker is already installed, returning here keeps d from pointing at the
                // tracker itself.
                if (webViewClient == trackingClient) {
                    return;
                }
                // Remember the previous client so it can still receive callbacks.
                if (webViewClient != null) {
                    trackingClient.d = webViewClient;
                }
                // The tracker is installed before a() runs.
                trackingClient.a.setWebViewClient(trackingClient);
                trackingClient.a();
                break;
            case 4:
                ((zzmo) target).h = null;
                break;
            case 5:
                // The dialog is hidden with the close callback built for that same dialog.
                CommonRewardDialog rewardDialog = (CommonRewardDialog) target;
                rewardDialog.hide(CommonRewardDialog.getCloseCallback(rewardDialog));
                break;
            case 6:
                rh gameStateManager = ((GameContext) target).d;
                // getClass throws NullPointerException when the context's d is null, before
                // anything is logged.
                gameStateManager.getClass();
                LogUtil.logDebug("showFailureDialog");
                DailyFailDialog game = (DailyFailDialog) new DailyFailDialog().build();
                // Closing the fail dialog runs ResetRunnable kind 0, and confirming runs
                // TaskRunnable kind 2 on the context's d.
                game.onClose=new ResetRunnable(0);
                game.onConfirm = new TaskRunnable(2, gameStateManager);
                break;
            case 7:
                ((ElementBoardView) target).assignElementTypes();
                break;
            case 8:
                LlkSuccessDialog successDialog = (LlkSuccessDialog) target;
                Objects.requireNonNull(successDialog);
                // The slider starts and the track and hint show only when an ad is available.
                if (AdController.isAvailable()) {
                    successDialog.active = true;
                    SliderViews views = successDialog.ui;
                    // f is the slider's travel. For example, a 300-wide track and a 60-wide slider
                    // give 240, so the slider moves 240 right and then 240 left, 2 s each with
                    // pow3 easing, forever.
                    float f = views.track.getWidth() - views.slider.getWidth();
                    views.slider.addAction(Actions.forever(Actions.sequence(Actions.moveBy(f, 0, 2, Interpolation.pow3), Actions.moveBy( -f, 0, 2, Interpolation.pow3))));
                    views.track.setVisible(true);
                    views.hint.setVisible(true);
                }
                break;
            case 9:
                Actor actor = (Actor) target;
                // The actor starts at scale 0, so it becomes visible without showing anything
                // until it grows to 1.1 over 0.2 s and settles back to 1 over 0.2 s.
                actor.setScale(0);
                actor.setVisible(true);
                actor.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.scaleTo(1, 1, 0.2f)));
                break;
            case 10:
                AttackMainDialog taskDialog = (AttackMainDialog) target;
                // As in kind 5, the dialog is hidden with the close callback built for itself.
                taskDialog.hide(AttackMainDialog.closeCallbackFor(taskDialog));
                break;
            default:
                LotteryDialog dialog = (LotteryDialog) target;
                Objects.requireNonNull(dialog);
                LotteryRewardManager.getInstance();
                // For example, a stored progress of 3 and an earned 2 leave 5 in the preference.
                int earned = dialog.earnedProgress;
                IntPreferenceWithMin progress = GameSettings.getInstance().settings.lotteryProgress;
                progress.add(earned);
                // The new total is flushed before the redraw, and touch comes back only
                // afterwards.
                progress.flush();
                dialog.refreshProgress();
                dialog.setCanTouch(true);
                break;
        }
    }

    /**
     * Builds a kind-1 action; a null argument throws NullPointerException at construction.
     */
    public UiActionRunnerWaiting(zzb zzbVar) {
        this.kind = 1;
        Objects.requireNonNull(zzbVar);
        this.target = zzbVar;
    }
}
