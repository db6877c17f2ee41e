/*
 * Runs one game or ad callback picked by kind on a single target, casting target to the class that
 * branch needs. Kinds 0 to 11 act on game UI and state: dismissing an ad bubble, refreshing and
 * sliding in panels, clearing lock, busy and dialog-open flags, building a daily success dialog,
 * hiding a dialog or zeroing a timer label. Kind 7 runs the target itself when it is a Runnable.
 * The default branch reports an ad load failure to a listener.
 */
package app.listener;

import android.os.RemoteException;

import app.ads.AdListenerHolder;
import app.asset.AssetCache;
import app.booster.BoosterRewardDialog;
import app.booster.ui.WinStreakWidget;
import app.daily.AnalyticsLog;
import app.lottery3.AttackMatchingDialog;
import app.media.LogUtil;
import app.pk.PkAdvancedDialog;
import app.producer.AdBubble;
import app.race.ui.RacePanel;
import app.rank.view.SuccessRewardViews;
import rank.PlayerHeadActor;
import app.reward2.DailyRewardDialog;
import app.resources.LocalizedStrings;
import cards.CardState;
import cards.GameContext;
import game.llk.GameBoard;
import game.llk.GameState;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.rh;

import java.util.Objects;

/**
 * A copy of CallbackRunnable (src/main/java/app/listener/CallbackRunnable.java) as it stood before its SDK kinds were
 * taken out: kinds 12 (the ad-listener holder's) wait here for the SDK types they use and go back into CallbackRunnable
 * once those compile; its other kinds are CallbackRunnable's own.
 *
 * Same kind-based dispatch as TaskRunner. Kinds 2, 5 and 7 do what TaskRunner kinds 6, 8 and 12
 * do. Kind 12, set by the holder constructor, and any higher kind reach the default branch.
 */
public final class CallbackRunnableWaiting implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackRunnableWaiting(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The bubble is dismissed before offerView is cleared, while the field still
                // refers to it.
                MergePanel2 self = (MergePanel2) target;
                ((AdBubble) self.offerView).dismiss();
                self.offerView = null;
                break;
            }
            case 1: {
                BoosterRewardDialog self = (BoosterRewardDialog) target;
                // The panels refresh before the slide-in, so the dialog enters showing current
                // values.
                self.refreshPanels();
                self.slideIn();
                break;
            }
            case 2: {
                rh self = (rh) target;
                CardState state = (CardState) self.b;
                // Unlocks the card state that the target holds in b.
                state.locked = false;
                break;
            }
            case 3: {
                GameContext self = (GameContext) target;
                rh ads = self.ads;

                // 弹出成功对话框
                LogUtil.logDebug("showSuccessDialog");
                // Builds a success dialog with multiplier 2 and the card state from the context's
                // ads.b; analytics is logged before build runs.
                DailyRewardDialog endDialog = new DailyRewardDialog(false, 0);
                endDialog.ui = new SuccessRewardViews();
                endDialog.multiplier = 2;
                endDialog.data = (CardState) ads.b;
                endDialog.rewardName = LocalizedStrings.get("vstring/label_reward");
                // The Off textures fill the first, second and third icons, and the On textures
                // fill the empty, half and full icons, each in x2, x3, x5 order.
                endDialog.iconFirst = AssetCache.getInstance().textureCache.getTexture("game/x2Off");
                endDialog.iconSecond = AssetCache.getInstance().textureCache.getTexture("game/x3Off");
                endDialog.iconThird = AssetCache.getInstance().textureCache.getTexture("game/x5Off");
                endDialog.iconEmpty = AssetCache.getInstance().textureCache.getTexture("game/x2On");
                endDialog.iconHalf = AssetCache.getInstance().textureCache.getTexture("game/x3On");
                endDialog.iconFull = AssetCache.getInstance().textureCache.getTexture("game/x5On");
                AnalyticsLog.logEvent("lv_succ_daily");
                DailyRewardDialog dialog = (DailyRewardDialog) endDialog.build();
                break;
            }
            case 4: {
                GameBoard self = (GameBoard) target;
                self.state.busy = false;
                break;
            }
            case 5: {
                rh self = (rh) target;
                ((GameState) self.b).dialogOpen = false;
                break;
            }
            case 6: {
                WinStreakWidget self = (WinStreakWidget) target;
                self.refresh();
                break;
            }
            case 7: {
                Runnable self = (Runnable) target;
                // A null target is skipped, because the cast itself lets null through.
                if (self != null) {
                    self.run();
                }
                break;
            }
            case 8: {
                RacePanel self = (RacePanel) target;
                self.refresh();
                break;
            }
            case 9: {
                AttackMatchingDialog self = (AttackMatchingDialog) target;
                // The dialog is hidden with its own onDone as the completion callback.
                self.hide(self.onDone);
                break;
            }
            case 10: {
                PkAdvancedDialog self = (PkAdvancedDialog) target;
                ((Label) self.views.timerLabel).setText("0s");
                break;
            }
            case 11: {
                PlayerHeadActor self = (PlayerHeadActor) target;
                // This only checks the target: a null target throws NullPointerException.
                self.getClass();
                break;
            }
            default:
                AdListenerHolder self = ((AdListenerHolder) this.target);
                zzbk listener = self.holder.listener;
                // With no listener set nothing is sent; a RemoteException from the listener is
                // logged and not rethrown.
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
     * Sets kind 12; a null holder throws NullPointerException at construction, so this path never
     * gives the default branch a null target.
     */
    public CallbackRunnableWaiting(AdListenerHolder holder) {
        this.kind = 12;
        Objects.requireNonNull(holder);
        target = holder;
    }
}
