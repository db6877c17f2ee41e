/*
 * Shows the chip reward dialog: three reward items built from ChipsManager's level 1 to 3 rewards,
 * a countdown label, a play button and a how-to button. chipState is ChipsManager's data object,
 * shared by the dialog and every item, and its c value decides how each item is drawn. When the
 * dialog is shown with time left, playCollectAnimation animates the count in chipState.e toward
 * the next item's progress bar. Once time is up, every reached and unclaimed level is paid out in
 * one merged dispatch. initUI needs initProperties to have run first, since it adds to chipItems.
 */
package app.chips;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.reward.RewardType;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import util.ObjectSextet;

import app.rank.view.ChipsMainViews;
import app.rank.view.ResultPanel;
import app.model.RewardItem2;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.media.TimeFormatter;
import app.resources.LocalizedStrings;
import app.battle.ActorLayout;
import app.context.GameSettings;
import app.audio.ButtonSound;
import app.ui.effect.FlyEffect;
import game.dialog.PasscodeDialog;
import chips.ChipsManager;
import chips.ChipsReward;
import chips.ChipsState;
import preferences.IntPreference;
import preferences.LongPreference;
import galvaLin.SafeUtils;
import app.pass.PassRewardDispatcher;
import app.ui.progress.ProgressBarValue;
import app.time.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ChipsMainDialog extends EUIDialog {
    public static final int DEFAULT_INDEX = 0;
    public final ChipsMainViews ui = new ChipsMainViews();
    /**
     * Same object as ChipsManager's data, set in initProperties. Its b, c, d and e fields are read
     * through casts to LongPreference and IntPreference.
     */
    public ObjectSextet chipState;
    /**
     * Entry i is the item built from rewards.get(i + 1), so the entry at index chipState.c is the
     * item built for the key just above that value.
     */
    public ArrayList<ChipRewardItem> chipItems;

    public ChipsMainDialog() {
    }

    @Override
    public final void initProperties() {
        this.chipState = ChipsManager.getInstance().data;
        this.chipItems = new ArrayList<>();
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/chips/chips_main_dialog.xml";
    }

    /**
     * Looks up the actors named in the XML layout. rewardGroup stays hidden until
     * playCollectAnimation has something to show, and the time label is filled once here so it has
     * text before CountdownAction first runs.
     */
    @Override
    public final void initUI() {
        this.ui.numLabel = (Label)this.findActor("numLabel");
        this.ui.timeLabel = (Label)this.findActor("timeLabel");
        Group bg = (Group)this.findActor("bg");
        this.ui.contentGroup = (Group)this.findActor("contentGroup");
        this.ui.finishedGroup = (Group)this.findActor("finishedGroup");
        this.ui.rewardGroup = (Group)this.findActor("rewardGroup");
        this.ui.timeGroup = (Group)this.findActor("timeGroup");
        Group titleGroup = (Group)this.findActor("titleGroup");
        Group topGroup = (Group)this.findActor("topGroup");
        ImageButton closeButton = (ImageButton)this.findActor("close");
        this.ui.how = (ImageButton)this.findActor("how");
        this.ui.btnPlay = (TextImageButton)this.findActor("btnPlay");
        Label titleLabel = (Label)this.findActor("titleLabel");
        this.ui.rewardGroup.setVisible(false);
        this.updateTimeLabel();

        // Builds one item per key 1 to 3. The clamp keeps the lookup key inside 1..3 and changes
        // nothing for these three values.
        for(int i = 0; i < 3; ++i) {
            ChipsManager chips = ChipsManager.getInstance();
            int level = i + 1;
            int clampedLevel = MathUtils.clamp(level, 1, 3);
            ChipsReward data = (ChipsReward)chips.rewards.get(clampedLevel);
            ChipRewardItem item = new ChipRewardItem(data);
            this.chipItems.add(item);
        }

        Actor[] actorArray = this.chipItems.toArray(new Actor[0]);
        Group arrangePanel = new Group();
        ActorLayout.arrange(arrangePanel, 10.0F, actorArray);
        this.ui.contentGroup.addActor(arrangePanel);
        ActorUtils.centerInParent(arrangePanel);
        // Keeps the time label current and stops itself once updateTimeLabel reports no time left.
        this.ui.timeGroup.addAction(new CountdownAction());
    }

    @Override
    public final void bindListeners() {
        // On the main screen the level dialog opens from the main page, and this dialog is not
        // hidden here. Elsewhere this dialog hides first, then an open PasscodeDialog is brought
        // forward, or a new one is built for the level after the passed one: passedLevel 12 opens
        // 13. Nothing opens once passedLevel reaches 1580.
        this.ui.btnPlay.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                BaseDialog dialog = ChipsMainDialog.this;
                VScreen screen = GameHolder.getScreen();
                if (screen instanceof MainScreen) {
                    ((MainScreen)screen).getMainPage().openLevelDialog(null);
                } else {
                    dialog.hide(null);
                    // Reuse an open level dialog, otherwise open the next level
                    Actor levelDialog = GameHolder.getStage().getDialog(PasscodeDialog.class);
                    if (levelDialog != null) {
                        levelDialog.setVisible(true);
                        levelDialog.toFront();
                    } else {
                        int passedLevel = GameSettings.getInstance().settings.passLevels.value;
                        if (passedLevel < 1580) {
                            new PasscodeDialog(passedLevel + 1).build();
                        }
                    }
                }
            }
        });
        this.ui.how.addListener(new HowButtonListener());
    }

    /**
     * Completes the round only when chipState.c is at least 3 and ChipsManager reports nothing
     * unclaimed. The current time goes into the LongPreference in data.b, which is saved and
     * flushed before the finished view is shown. Called after each claim and when there is nothing
     * to animate.
     */
    public final void finishIfFull() {
        if (((IntPreference)this.chipState.c).value >= 3 && !ChipsManager.getInstance().hasUnclaimed()) {
            LongPreference startTime = (LongPreference)ChipsManager.getInstance().data.b;
            startTime.value = TimeUtil.now();
            startTime.save();
            startTime.flush();
            this.showFinished();
        }

    }

    /**
     * Returns true while time remains, which CountdownAction uses to keep looping. The font scale
     * is set in both branches, so each text always gets its own scale: 1.0 for the countdown and
     * 0.8 for the ended text.
     */
    public final boolean updateTimeLabel() {
        long remaining = ChipsManager.getInstance().getRemainingTime();
        if (remaining > 0L) {
            this.ui.timeLabel.setText(TimeFormatter.format(remaining));
            this.ui.timeLabel.setFontScale(1.0F);
        } else {
            this.ui.timeLabel.setText(LocalizedStrings.get("vstring/label_ended"));
            this.ui.timeLabel.setFontScale(0.8F);
        }

        return remaining > 0L;
    }

    /**
     * Animates only when chipState.e is positive and chipState.c is below 3. Touch is turned off
     * here, and this method turns it back on only in its else branch.
     */
    public final void playCollectAnimation() {
        int progress = ((IntPreference)this.chipState.e).value;
        if (progress > 0 && ((IntPreference)this.chipState.c).value < 3) {
            this.setCanTouch(false);
            int level = ((IntPreference)this.chipState.c).value;
            int nextLevel = Math.min(level + 1, 3);
            // Set before progress is trimmed below, so it shows the full chipState.e value rather
            // than the count that flies.
            this.ui.numLabel.setText(progress);
            this.ui.rewardGroup.setVisible(true);
            int total = ((IntPreference)this.chipState.d).value + progress;
            int needValue = ChipsManager.getInstance().getReward(nextLevel);
            boolean reachesNext = false;
            // Example: chipState.d is 7, chipState.e is 8 and the next level needs 10. The total
            // of 15 reaches it, so progress becomes 10 - 7 = 3 and reachesNext is true. With
            // chipState.e at 2, the total of 9 falls short and all 2 fly.
            if (total >= needValue) {
                // Only the chips that fill the current level fly over
                progress = needValue - ((IntPreference)this.chipState.d).value;
                reachesNext = true;
            }

            // With chipState.c below 3 this index is 0 to 2, and it picks the item built from
            // rewards.get(c + 1).
            ChipRewardItem item = this.chipItems.get(level);
            LevelUpAction panel = new LevelUpAction(this, reachesNext, item);
            // Both ends are centres converted to stage coordinates, since the fly effect is added
            // to the stage rather than to this dialog.
            Vector2 from = new Vector2(this.ui.rewardGroup.getWidth() / 2.0F, this.ui.rewardGroup.getHeight() / 2.0F);
            Vector2 fromStage = this.ui.rewardGroup.localToStageCoordinates(from);
            Vector2 to = new Vector2(item.ui.image.getWidth() / 2.0F, item.ui.image.getHeight() / 2.0F);
            Vector2 target = item.ui.image.localToStageCoordinates(to);
            NinePatchProgressBar bar = (NinePatchProgressBar)item.ui.actorB;
            Label progressLabel = item.ui.secondLabel;
            // Seeded from the progress the bar already shows.
            ProgressBarValue barValue = new ProgressBarValue((int)bar.getCurrentProgress());
            // Ten or fewer use the slower pace (0.15 step delay, 0.4 move duration); more use 0.1
            // and 0.3.
            float stepDelay = progress <= 10 ? 0.15F : 0.1F;
            float moveDuration = progress <= 10 ? 0.4F : 0.3F;
            FlyEffect flyEffect = new ParabolaFlyAction(progress);
            flyEffect.stepDelay = stepDelay;
            flyEffect.moveDuration = moveDuration;
            flyEffect.startDelay = 0.2F;
            flyEffect.jitter = 10.0F;
            flyEffect.position = fromStage;
            flyEffect.target = target;
            flyEffect.listener = new ProgressUpdater(this, bar, barValue, progressLabel);
            // The LevelUpAction built above, which carries reachesNext, is handed to
            // FlushAndHideTask as the effect's completion step.
            flyEffect.onComplete = new FlushAndHideTask(this, panel);
            this.getStage().addActor(flyEffect);
            flyEffect.start();
        } else {
            // Nothing to animate: touch comes back and the round may finish at once.
            this.setCanTouch(true);
            this.finishIfFull();
        }
    }

    public final void showFinished() {
        this.ui.finishedGroup.setVisible(true);
        this.ui.btnPlay.setVisible(false);
    }

    @Override
    public final void afterShow() {
        // There are three outcomes. With time left, the collect animation plays. With time up and
        // isEnded true, the finished view shows. With time up but not ended, data.b is stamped
        // with the current time, and then either the finished view shows when nothing is
        // unclaimed, or the round is settled.
        if (ChipsManager.getInstance().getRemainingTime() <= 0L) {
            if (!ChipsManager.getInstance().isEnded()) {
                LongPreference startTime = (LongPreference)ChipsManager.getInstance().data.b;
                startTime.value = TimeUtil.now();
                startTime.save();
                startTime.flush();
                if (!ChipsManager.getInstance().hasUnclaimed()) {
                    this.showFinished();
                    return;
                }

                ChipsManager chips = ChipsManager.getInstance();
                ObjectSextet state = chips.data;
                // Example: chipState.d is 4, chipState.e is 9, c is 0, and the levels need 5 then
                // 10. The 13 covers level 1 and leaves 8, which falls short of 10, so maxLevel
                // ends at 1 with 8 left over.
                int remainingChips = ((IntPreference)state.d).value + ((IntPreference)state.e).value;
                int maxLevel = ((IntPreference)state.c).value;

                // Count the levels the collected chips still reach
                while(maxLevel < 3 && remainingChips > 0) {
                    int needChips = chips.getReward(maxLevel + 1);
                    if (remainingChips < needChips) {
                        break;
                    }

                    remainingChips -= needChips;
                    ++maxLevel;
                }

                ArrayList claimedRewards = new ArrayList();
                ArrayList rewardItems = new ArrayList();

                // Collects every level from 1 to maxLevel whose name, built as "R_" + i like the
                // item names, is not yet claimed.
                for(int i = 1; i <= maxLevel; ++i) {
                    String rewardName = "R_" + i;
                    if (!chips.hasClaimed(rewardName)) {
                        claimedRewards.add(rewardName);
                        int previewLevel = MathUtils.clamp(i, 1, 3);
                        ChipsReward reward = (ChipsReward)chips.rewards.get(previewLevel);
                        // A level with no entry in rewards still has its name added to
                        // claimedRewards but contributes no reward item.
                        ArrayList items = null;
                        if (reward != null) {
                            items = new ArrayList();
                            items.add(new RewardItem2(RewardType.ticket, reward.addChips));
                        }

                        if (items != null) {
                            rewardItems.addAll(items);
                        }
                    }
                }

                // Merge rewards of the same type
                HashMap merged = new HashMap();
                Iterator iterator = rewardItems.iterator();

                // Example: ticket rewards of 5 and 10 become one ticket entry of 15. A type's
                // first entry is stored as a new RewardItem2 and later counts are added to it.
                while(iterator.hasNext()) {
                    RewardItem2 reward = (RewardItem2)iterator.next();
                    RewardItem2 existing = (RewardItem2)merged.get(reward.type);
                    if (existing == null) {
                        RewardItem2 item = new RewardItem2(reward);
                        merged.put(reward.type, item);
                    } else {
                        existing.count += reward.count;
                    }
                }

                // The merged list's order follows the HashMap and is not tied to level order.
                rewardItems = new ArrayList(merged.values());
                // count and index carry the final maxLevel and the leftover remainingChips from
                // the loop above, 1 and 8 in the example.
                ChipsState result = new ChipsState();
                result.rewardList = rewardItems;
                result.claimedList = claimedRewards;
                result.count = maxLevel;
                result.index = remainingChips;
                // If no reward item remains, for example when every reached level was already
                // claimed, neither the dispatch nor ChipsRoundSettleRunnable happens.
                if (!rewardItems.isEmpty()) {
                    PassRewardDispatcher.dispatch(result.rewardList, null, new ChipsRoundSettleRunnable(7, this, result, false));
                }
            } else {
                this.showFinished();
            }
        } else {
            this.playCollectAnimation();
        }
    }

    /**
     * Refreshes every item against the current chipState and hides the play button once
     * chipState.c is 3 or more. Only after that does it run postAction through
     * SafeUtils.runIfNotNull.
     */
    public static void refreshView(ChipsMainDialog view, Runnable postAction) {
        for (ChipRewardItem chipItem : view.chipItems) {
            chipItem.refreshState();
        }

        int level = ((IntPreference)view.chipState.c).value;
        if (level >= 3) {
            view.ui.btnPlay.setVisible(false);
        } else {
            view.ui.btnPlay.setVisible(true);
        }

        SafeUtils.runIfNotNull(postAction);
    }

    /**
     * Built with 1.0F for TimeLoopAction. Each loopCall updates the time label and marks the loop
     * done once updateTimeLabel returns false.
     */
    public final class CountdownAction extends TimeLoopAction {
        public CountdownAction() {
            super(1.0F);
        }

        @Override
        public final void loopCall() {
            if (!ChipsMainDialog.this.updateTimeLabel()) {
                this.setLoopDone(true);
            }

        }
    }

    /**
     * One reward slot. Its name "R_" + level is the key checked by hasClaimed and stored by
     * ChipReceiveTask, and getOwner gives the enclosing dialog whose chipState drives
     * refreshState.
     */
    public final class ChipRewardItem extends Group {
        public final ResultPanel ui;
        public final ChipsReward rewardData;
        public final int index;

        /**
         * Copies the chipRewardItem template into this group, then starts from a bar at 0 of
         * rewardData.chips with bg1 shown. refreshState then applies the real state before the
         * click listener is attached.
         */
        public ChipRewardItem(ChipsReward rewardData) {
            this.ui = new ResultPanel();
            this.rewardData = rewardData;
            this.index = rewardData.level;
            this.setName("R_" + this.index);
            GroupCopier.copyGroup(this, "chipRewardItem");
            this.ui.firstLabel = (Label)this.findActor("numLabel");
            this.ui.secondLabel = (Label)this.findActor("progressLabel");
            this.ui.firstGroup = (Group)this.findActor("bg1");
            this.ui.secondGroup = (Group)this.findActor("bg2");
            this.ui.thirdGroup = (Group)this.findActor("progressGroup");
            this.ui.image = (Image)this.findActor("happyIcon");
            this.ui.actorA = (Image)this.findActor("ok");
            Image rewardImage = (Image)this.findActor("rewardImg");
            this.ui.fourthGroup = (TextImageButton)this.findActor("receive");
            this.ui.actorB = (NinePatchProgressBar)this.findActor("progressBar");
            this.ui.firstLabel.setText("x" + rewardData.addChips);
            this.ui.secondLabel.setText("0/" + rewardData.chips);
            ((NinePatchProgressBar)this.ui.actorB).setTotalProgress((float)rewardData.chips);
            ((NinePatchProgressBar)this.ui.actorB).setCurrentProgress(0.0F);
            this.ui.firstGroup.setVisible(true);
            this.ui.secondGroup.setVisible(false);
            this.refreshState();
            this.addListener(new ChipItemClickListener(this));
        }

        public ChipsMainDialog getOwner() {
            return ChipsMainDialog.this;
        }

        /**
         * Example with chipState.c at 1. Item 1 is below 2, so bg2 shows with the ok mark when
         * claimed, or with the receive button and icon when not. Item 2 equals 2 and shows its bar
         * and label at chipState.d out of chips. Item 3 shows the progress group with its bar left
         * as it was. bg1 and bg2 are switched only in the first branch.
         */
        public final void refreshState() {
            int level = ((IntPreference)ChipsMainDialog.this.chipState.c).value;
            if (this.index < level + 1) {
                this.ui.firstGroup.setVisible(false);
                this.ui.secondGroup.setVisible(true);
                boolean claimed = ChipsManager.getInstance().hasClaimed(this.getName());
                ((Image)this.ui.actorA).setVisible(claimed);
                this.ui.thirdGroup.setVisible(false);
                ((TextImageButton)this.ui.fourthGroup).setVisible(!claimed);
                this.ui.image.setVisible(!claimed);
            } else if (this.index == level + 1) {
                ((Image)this.ui.actorA).setVisible(false);
                this.ui.thirdGroup.setVisible(true);
                ((TextImageButton)this.ui.fourthGroup).setVisible(false);
                this.ui.image.setVisible(true);
                ((NinePatchProgressBar)this.ui.actorB).setCurrentProgress((float)((IntPreference)ChipsMainDialog.this.chipState.d).value);
                this.ui.secondLabel.setText(((IntPreference)ChipsMainDialog.this.chipState.d).value + "/" + this.rewardData.chips);
            } else {
                ((Image)this.ui.actorA).setVisible(false);
                this.ui.thirdGroup.setVisible(true);
                ((TextImageButton)this.ui.fourthGroup).setVisible(false);
                this.ui.image.setVisible(true);
            }

        }

    }
}
