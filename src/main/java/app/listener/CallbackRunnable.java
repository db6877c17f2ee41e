/*
 * Runs one of twelve small callbacks chosen by kind, casting the stored target to the type that
 * kind expects. Instances are handed to scene2d Actions.run or similar hooks; for example,
 * MergePanel2 queues kind 0 as the last step of its offer bubble's slide. Kinds 0 and 3 do the
 * most work: kind 0 closes the offer bubble and kind 3 builds the daily success reward dialog. The
 * other kinds clear a flag, refresh a widget, run a nested Runnable or set a label.
 */
package app.listener;

import app.asset.AssetCache;
import app.booster.ui.WinStreakWidget;
import app.daily.AnalyticsLog;
import app.dialog.AnimatedDialog;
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
import util.ObjectPair;

/**
 * Same kind-based dispatch as TaskRunner. Kinds 2, 5 and 7 do what TaskRunner kinds 6, 8 and 12
 * do. Kind 12, the ad-listener holder's, waits in pending for the ads SDK.
 */
public final class CallbackRunnable implements Runnable {
    /**
     * run() casts this to a type that depends on kind, so a mismatched target throws
     * ClassCastException when the callback fires, not when it is built.
     */
    public final Object target;
    public final int kind;

    public CallbackRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds outside 0 to 11 match no case and do nothing.
        switch (kind) {
            case 0: {
                MergePanel2 self = (MergePanel2) target;
                // Nulling offerView after dismissing it lets MergePanel2's OfferSpawnAction make a
                // new bubble on a later loop, since that loop skips while a bubble is present and
                // unfinished.
                self.offerView.dismiss();
                self.offerView = null;
                break;
            }
            case 1: {
                AnimatedDialog self = (AnimatedDialog) target;
                // refreshPanels runs before slideIn, so the panels already hold current data as
                // they come into view.
                self.refreshPanels();
                self.slideIn();
                break;
            }
            case 2: {
                ObjectPair self = (ObjectPair) target;
                CardState state = (CardState) self.b;
                // Only the second element of the pair is used, and it must be a CardState.
                state.locked = false;
                break;
            }
            case 3: {
                GameContext self = (GameContext) target;
                // ads.b supplies the CardState the reward dialog shows, so the context's ads pair
                // must be set before this kind runs.
                ObjectPair ads = self.ads;

                // 弹出成功对话框
                LogUtil.logDebug("showSuccessDialog");
                // The icons come in off and on pairs for x2, x3 and x5, and multiplier starts at
                // 2; the analytics event is logged before build() is called.
                DailyRewardDialog endDialog = new DailyRewardDialog(false, 0);
                endDialog.ui = new SuccessRewardViews();
                endDialog.multiplier = 2;
                endDialog.data = (CardState) ads.b;
                endDialog.rewardName = LocalizedStrings.get("vstring/label_reward");
                endDialog.iconFirst = AssetCache.getInstance().textureCache.getDrawable("game/x2Off");
                endDialog.iconSecond = AssetCache.getInstance().textureCache.getDrawable("game/x3Off");
                endDialog.iconThird = AssetCache.getInstance().textureCache.getDrawable("game/x5Off");
                endDialog.iconEmpty = AssetCache.getInstance().textureCache.getDrawable("game/x2On");
                endDialog.iconHalf = AssetCache.getInstance().textureCache.getDrawable("game/x3On");
                endDialog.iconFull = AssetCache.getInstance().textureCache.getDrawable("game/x5On");
                AnalyticsLog.logEvent("lv_succ_daily");
                DailyRewardDialog dialog = (DailyRewardDialog) endDialog.build();
                break;
            }
            case 4: {
                GameBoard self = (GameBoard) target;
                // Clears the busy flag on the board's shared state object.
                self.state.busy = false;
                break;
            }
            case 5: {
                ObjectPair self = (ObjectPair) target;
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
                // A null target is tolerated and simply does nothing.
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
                // Passes the dialog's own onDone so the hide ends with that callback.
                self.hide(self.onDone);
                break;
            }
            case 10: {
                PkAdvancedDialog self = (PkAdvancedDialog) target;
                ((Label) self.views.timeLabel).setText("0s");
                break;
            }
            case 11: {
                PlayerHeadActor self = (PlayerHeadActor) target;
                // Only casts target and calls getClass, so a null target or one that is not a
                // PlayerHeadActor throws; nothing else changes.
                self.getClass();
                break;
            }
        }
    }
}
