/*
 * Carries out one of several small UI and game steps chosen by an integer type, with the payload
 * cast to whatever class that step needs. Type 0 finishes leaving a merge room: it stores
 * progress, saves the next room index, plays a transition and hands that index to RoomStepTask.
 * Other types toggle flags, refresh lists or labels, open quit dialogs wired to follow-up
 * runnables, or hide and remove actors. Any type without its own branch removes a GridActor.
 */
package app.listener;

import cn.lorrolix.entities.BoosterType;

import app.asset.AssetCache;
import app.battle.MergeHelper;
import app.booster2.BoosterActor;
import app.booster3.BoosterView;
import app.booster3.ElementBoardView;
import app.booster.BuyDialog;
import app.daily.AdController;
import app.daily.UserSync;
import app.dash.DashController;
import app.dialog.CommonRewardDialog2;
import app.level.MergeLevelResources;
import app.level.ui.PassDialog;
import app.lottery3.AttackMainDialog;
import app.lottery3.LotteryDialog;
import app.media.ActorUtils;
import app.merge.dialog.MagicBubbleDialog;
import app.pk.PkSuccessDialog;
import preferences.BooleanPreference;
import preferences.IntPreference;
import app.producer.GridActor;
import app.reward.dialog.QuitLevelDialog;
import app.shop.ShopScreen;
import cards.CardState;
import cards.ElementGroup;
import cards.GameContext;
import game.llk.GameState;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import util.ObjectPair;

import java.util.ArrayList;

public final class ActionTask implements Runnable
{
    /**
     * Branch selector for run(); it also fixes which class payload must be, and a mismatch fails
     * with ClassCastException when run() executes.
     */
    public final int type;
    public final Object payload;

    public ActionTask(int type, Object payload)
    {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch(type) {
            case 0:
            {
                MergePanel2 mergePanel2 = (MergePanel2) payload;
                MergeHelper.saveMergeProgress2(mergePanel2.gameState);
                // The next room is one past the finished level: level 4 stores 5 into currentRoom,
                // and the same number goes to RoomStepTask.
                int i = mergePanel2.gameState.level + 1;
                MergeHelper mergeHelper = MergeHelper.getInstance();
                IntPreference intPreference = (IntPreference) mergeHelper.state.currentRoom;
                intPreference.value = i;
                // save() then flush() write the new room index out before init() and the user
                // submit below run.
                intPreference.save();
                intPreference.flush();
                MergeLevelResources mergeLevelResources = (MergeLevelResources) mergeHelper.state.roomState;
                if (mergeLevelResources != null) {
                    BooleanPreference booleanPreference = mergeLevelResources.cache;
                    booleanPreference.setValue(true);
                    booleanPreference.flush();
                }
                mergeHelper.init();
                UserSync.submitUser2(null);
                SpineActor spineActor = AssetCache.getInstance().musicCache.obtain("common/transitions", 1.0f);
                mergePanel2.board.stage.addActor(spineActor);
                ActorUtils.centerInParent(spineActor);
                // The transition plays "enter" once with RoomStepTask as its callback, and "out"
                // is queued after it with a NoOpTask, so nothing extra happens when it ends.
                spineActor.setAnimation("enter", false, new RoomStepTask(mergePanel2, i));
                spineActor.addAnimation(0, "out", false, 0.0f, new NoOpTask());
                return;
            }
            // Releases the dash controller's lock flag.
            case 1:
                ((DashController) payload).state.locked = false;
                return;
            case 2:
                ((BuyDialog) payload).rebuildList();
                return;
            case 3:
            {
                CommonRewardDialog2 commonRewardDialog2 = (CommonRewardDialog2) payload;
                // getClass() throws a NullPointerException for a null payload before the label is
                // touched.
                commonRewardDialog2.getClass();
                commonRewardDialog2.views.receiveLabel.setVisible(true);
                return;
            }
            case 4:
                ObjectPair rhVar = (ObjectPair) payload;
                CardState cardState = (CardState) rhVar.b;
                // The card state is locked before the dialog is built and its callbacks are
                // attached.
                cardState.locked = true;
                app.reward2.QuitLevelDialog quitLevelDialog = (app.reward2.QuitLevelDialog) new app.reward2.QuitLevelDialog(cardState).build();
                // Same flow as TaskDispatcher type 17, but with a different confirm callback.
                quitLevelDialog.confirmCallback = new ItemHideRunnable(18, rhVar);
                quitLevelDialog.setCloseCallback(new TaskRunner(6, rhVar));
                return;
            case 5:
                GameContext gameContext = (GameContext) payload;
                // Every selected pending card gets onClose() before its flag is cleared;
                // unselected cards are left as they are.
                for (ElementGroup elementGroup : (ArrayList<ElementGroup>) gameContext.state.pendingCards) {
                    if (elementGroup.selected) {
                        elementGroup.onClose();
                        elementGroup.selected = false;
                    }
                }
                return;
            case 6:
                ElementBoardView elementBoardView = (ElementBoardView) payload;
                BoosterView boosterView = elementBoardView.context.getBoosterView();
                BoosterType boosterType = BoosterType.boosterGoldCard;
                BoosterActor boosterActor = boosterView.boosterButtons.get(boosterType);
                // The gold card count goes up by one, for example 2 to 3, only when that booster
                // is not unlimited.
                if (!boosterActor.unlimited) {
                    boosterActor.setCount(boosterActor.count + 1);
                    return;
                }
                return;
            case 7:
            {
                ObjectPair pair = (ObjectPair) payload;
                ((GameState) pair.b).dialogOpen = true;
                // Mirrors TaskDispatcher type 20 except for the onClose runnable; the game state
                // is marked as having a dialog open before the dialog is built.
                QuitLevelDialog quitDialog = (QuitLevelDialog) new QuitLevelDialog().build();
                quitDialog.onClose = new ItemHideRunnable(21, pair);
                quitDialog.setCloseCallback(new TaskRunner(8, pair));
                return;
            }
            // Calls advanceLevels with 20, where TaskDispatcher type 22 passes 10.
            case 8:
                ((PassDialog) payload).advanceLevels(20);
                return;
            case 9:
                ((ShopScreen) payload).rebuildPacks();
                return;
            case 10:
                ((SpineActor) ((AttackMainDialog) payload).ui.spineProvider).setVisible(false);
                return;
            case 11:
                LotteryDialog lotteryDialog = (LotteryDialog) payload;
                // The chip label is set from the current ticket value each time this runs.
                lotteryDialog.ui.lblChips.setText(lotteryDialog.userData.tickets.value);
                return;
            case 12:
                PkSuccessDialog pkSuccessDialog = (PkSuccessDialog) payload;
                // As in type 3, getClass() makes a null payload fail before the ad check.
                pkSuccessDialog.getClass();
                boolean adReady = AdController.isReady();
                // The icon button is only shown when an ad is ready; otherwise its visibility is
                // left unchanged.
                if (adReady) {
                    pkSuccessDialog.ui.iconButton.setVisible(true);
                    return;
                }
                return;
            case 14:
                MagicBubbleDialog magicBubbleDialog = (MagicBubbleDialog) payload;
                // The dialog hides with its own close callback as the follow-up.
                magicBubbleDialog.hide(magicBubbleDialog.closeCallback);
                return;
            // Type 13 and any value above 14 or below 0 land here, so their payload must be a
            // GridActor.
            default:
                ((GridActor) payload).remove();
        }
    }
}
