/*
 * Runs one small callback picked by kind, casting target to the type that kind expects, for use
 * with scene2d Actions.run and dialog hooks. Kind 0 shows a one-time role reminder, kind 4
 * reshuffles treasure boxes and kind 5 starts the ad lottery cursor. The default branch resets
 * room flags when the board holds no cash, and the remaining kinds clear flags, refresh widgets or
 * set text. Any kind without its own case, such as 1 or 2, falls to the default, which needs a
 * BoardPlacementRule target.
 */
package app.listener;

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.battle.MergeHelper;
import app.booster.BuyLlkPuzzlePackDialog;
import app.booster3.ElementBoardView;
import app.daily.AdController;
import app.dialog.EndlessTreasuresDialog;
import app.dialog.EndlessTreasuresDialog.TreasureItem;
import app.dialog.UnlockFirstTreasureRunnable;
import app.flow.ActionSequencer;
import app.grid.BaseElement;
import level.BoardState;
import app.level.MergeLevelResources;
import app.pk.PkAdvancedDialog;
import app.producer.GridActor;
import app.producer.RoleReminder;
import app.race.ui.RacePanel;
import app.rank.view.SuccessRewardViews;
import app.reward2.DailySuccessDialog;
import app.resources.LocalizedStrings;
import cards.CardState;
import game.llk.GameState;
import merge.game.BoardPlacementRule;

import cn.lorrolix.frame.VMap;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.facebook.internal.c0_2;
import util.ObjectPair;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunner implements Runnable {
    /**
     * run() casts this per kind, so a wrong type throws only when the runnable fires.
     */
    public final Object target;
    public final int kind;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MergePanel2 self = (MergePanel2) target;
                // Nothing happens unless the room's cache flag is set, the same flag MergePanel2
                // uses to show its reminder group.
                if (((MergeLevelResources) self.gameState.stats.roomState).cache.value) {
                    RoleReminder reminder = new RoleReminder();
                    // Placed 300 left of its slot so that the first move of 300 slides it into
                    // view.
                    reminder.setPosition(-300, 0);
                    self.contentLayer.addActor(reminder);

                    List<GridActor> effects = self.gameState.effects;
                    String key2;
                    int role;
                    // Role 3 takes precedence over 2, and 2 over 1: no effects with pending set
                    // gives role 2 and key role_remind_2. The default branch clears pending, which
                    // moves later reminders to role 1.
                    if (effects != null && !effects.isEmpty()) {
                        role = 3;
                        key2 = "vmerge/msg_remind_info_3";
                    } else if (((MergeLevelResources) self.gameState.stats.roomState).pending.value) {
                        role = 2;
                        key2 = "vmerge/msg_remind_info_2";
                    } else {
                        role = 1;
                        key2 = "vmerge/msg_remind_info_1";
                    }

                    // 每种提醒只显示一次
                    String key3 = "role_remind_" + role;
                    // The per-role flag is read with false as its default, so a role never
                    // recorded shows its message.
                    if (!GameUtils.getSettingBool(key3, false)) {
                        String text = LocalizedStrings.get(key2);
                        c0_2 views = reminder.dialogue;
                        ((Label) views.b).setText(text);
                        AssetCache cache = AssetCache.getInstance();
                        VMap map = new VMap().set("d.delay", 5);
                        Action showAction = cache.streamCache.createAction(map, "common/ToastDialogShow");
                        SequenceAction hideAction = Actions.sequence(Actions.parallel(Actions.scaleTo(0.0F, 0.0F, 0.2F),
                                Actions.alpha(0.0F, 0.2F)));
                        // Sequence: slide in over 0.5, start the show action on views.c, wait 3,
                        // scale and fade views.c to zero over 0.2, slide out over 0.5, then remove
                        // the reminder from its parent.
                        reminder.addAction(Actions.sequence(Actions.moveBy(300.0F, 0.0F, 0.5F),
                                Actions.addAction(showAction, (Group) views.c), Actions.delay(3.0F),
                                Actions.addAction(hideAction, (Group) views.c), Actions.moveBy(-300.0F, 0.0F, 0.5F),
                                Actions.removeActor()));
                        // The role is marked as shown as soon as the animation is queued, not when
                        // it finishes.
                        GameUtils.putSettingBool(key3, true, true);
                    } else {
                        // A role already shown removes the reminder added above right away.
                        reminder.remove();
                    }
                }
                break;
            }
            case 3: {
                BuyLlkPuzzlePackDialog self = (BuyLlkPuzzlePackDialog) target;
                self.setCanTouch(true);
                GameUtils.showMessageDialog(LocalizedStrings.get("vstring/msg_buy_succeed"));
                break;
            }
            case 4: {
                EndlessTreasuresDialog self = (EndlessTreasuresDialog) target;
                ArrayList<TreasureItem> items = self.treasureItems;
                // Returns before anything moves, so the delayed unlock below is not scheduled
                // either.
                if (items.isEmpty()) return;

                // 移除第一个打开的宝箱
                TreasureItem dis = items.remove(0);
                // Slides the opened box left by its own width, then hides it.
                dis.addAction(Actions.sequence(Actions.parallel(
                        Actions.moveBy(-dis.getWidth(), 0f, 0.5f, Interpolation.swingOut),
                        Actions.alpha(1, 0.5f)
                ), Actions.visible(false)));

                // 剩余宝箱重新排列
                for (int i = 0; i < items.size(); i++) {
                    // Staggers the moves: slot 0 starts after 0.2, slot 1 after 0.4 and slot 2
                    // after 0.6.
                    float delay = (i + 1) * 0.2f;
                    TreasureItem item = items.get(i);
                    // Slot i moves to actor "group" + (i + 1). If that actor is missing, the box
                    // is shown but not moved. Slots at or past visibleCount are hidden and parked
                    // 100 right of the last slot's right edge.
                    if (i < self.visibleCount) {
                        Group ui = self.findActor("group" + (i + 1));
                        item.setVisible(true);
                        if (ui != null) {
                            item.addAction(Actions.sequence(
                                    Actions.delay(delay),
                                    Actions.moveTo(ui.getX(), ui.getY(), 0.5f, Interpolation.swingOut)
                            ));
                        }
                    } else {
                        item.setVisible(false);
                        item.addAction(Actions.moveTo(self.ui.lastSlotGroup.getX(Align.right) + 100,
                                self.ui.lastSlotGroup.getY(), 0.5f));
                    }
                }

                // 2s 后开启新箱子
                self.addAction(Actions.delay(2, Actions.run(new UnlockFirstTreasureRunnable(self))));
                break;
            }
            case 5: {
                DailySuccessDialog self = (DailySuccessDialog) target;
                // Without a loaded ad nothing changes and the lottery stays hidden.
                if (AdController.isReady()) {
                    self.active = true;
                    SuccessRewardViews ui = self.ui;

                    // 启动指针动画
                    float nowWidth = ui.lotteryGroup.getWidth();
                    // Travel distance for the cursor: a group width of 500 and a cursor width of
                    // 40 give 460, moved right and back over 2 each, forever.
                    float totalMove = nowWidth - ui.cursorImage.getWidth();
                    ui.cursorImage.addAction(Actions.forever(Actions.sequence(
                            Actions.moveBy(totalMove, 0.0F, 2.0F, Interpolation.pow3),
                            Actions.moveBy(-totalMove, 0.0F, 2.0F, Interpolation.pow3))));

                    ui.lotteryGroup.setVisible(true);
                    ui.watchAdButton.setVisible(true);
                }
                break;
            }
            case 6: {
                ObjectPair self = (ObjectPair) target;
                CardState state = (CardState) self.b;
                state.locked = false;
                break;
            }
            case 7: {
                ElementBoardView self = (ElementBoardView) target;
                self.carpetSpine.setVisible(false);
                break;
            }
            case 8: {
                ObjectPair self = (ObjectPair) target;
                ((GameState) self.b).dialogOpen = false;
                break;
            }
            case 9: {
                ActionSequencer self = (ActionSequencer) target;
                self.sendStartPackets();
                break;
            }
            case 10: {
                ButtonSound.play();
                RacePanel self = (RacePanel) target;
                // multiple is cast to long before the multiply, so any fraction it has is dropped;
                // the sound plays before the change.
                self.elapsedTime *= (long) self.multiple;
                self.refresh();
                break;
            }
            case 11: {
                PkAdvancedDialog self = (PkAdvancedDialog) target;
                ((Label) self.views.timeLabel).setText("2s");
                break;
            }
            case 12: {
                Runnable self = (Runnable) target;
                if (self != null) {
                    self.run();
                }
                break;
            }
            default: {
                BoardPlacementRule self = (BoardPlacementRule) target;
                BoardState state = self.board;
                if (((MergeLevelResources) state.stats.roomState).cache.value) {
                    // The check runs only when the cache flag is set; the encoded board list is
                    // then searched for cash.
                    String boardList = MergeHelper.encodeElements(state);
                    if (!MergeHelper.containsCash(boardList)) {
                        ((MergeLevelResources) state.stats.roomState).loader.setValue(0);
                        ((MergeLevelResources) state.stats.roomState).pending.setValue(false);
                        ((MergeLevelResources) state.stats.roomState).pending.flush();
                    }
                }
                break;
            }

        }
    }
}
