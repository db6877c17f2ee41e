/*
 * Reward-pass dialog showing a scrolling list of 90 level rows, each pairing a free reward with a
 * gold reward, under a progress bar toward the next level. initProperties takes the shared
 * PassManager save data and totals rewards by type. initUI binds the layout actors and builds the
 * rows, and postProcessUI fits the list between the top and bottom groups. afterShow scrolls to
 * the current level and then either animates pending points or settles an expired pass: the fly
 * rounds work with ClaimRewardRunnable, which raises one level per round. An expired pass not yet
 * marked ended is stamped and its unclaimed rewards are gathered into one batch. refreshAll
 * redraws progress, rows and buttons from the save data and then re-scrolls; advanceLevels and
 * ClaimRewardRunnable call it after changing that data.
 */
package app.level.ui;

import app.listener.ActionTask;
import app.listener.TaskDispatcher;
import app.pass.PassRewardDispatcher;
import app.ui.progress.ProgressBarValue;
import app.barcode.aztec.GameUtils;
import app.flow.handlers.CallbackRunnable;
import app.resources.LocalizedStrings;
import app.async.AsyncCallback;
import app.ui.effect.FlyEffect;
import cn.lorrolix.frame.EUIDialog;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.android.gms.internal.ads.mt;

import app.dash.ActivityTransitionCall;

import preferences.LongPreference;

import app.rank.view.ShopPanel;
import app.rank.view.ViewsF;
import app.rank.view.WidgetPanel;

import app.asset.AssetCache;

import app.audio.ButtonSound;

import pass.config.PassLevelConfig;
import pass.config.PassManager;
import pass.config.PassSaveData;
import pass.config.RewardBox;
import pass.config.RewardPool;

import app.model.RewardItem2;

import app.event.ActorEventUtils;

import app.media.ActorUtils;
import app.media.GroupCopier;
import app.media.TimeFormatter;

import app.time.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PassDialog extends EUIDialog {
    public static final int UNUSED_INDEX = 0;
    /**
     * Laid out as one PassTagLine header followed by 90 LevelRewardRow rows in level order.
     * scrollToCurrent's offset maths relies on this order.
     */
    public Table table;
    /**
     * Scrolls only vertically. It is sized to groupB in initUI and again in postProcessUI, after
     * groupB has been stretched.
     */
    public ScrollPane scrollPane;
    /**
     * The 90 LevelRewardRow instances in level order, filled by initUI; refreshAll casts the list
     * to update each row.
     */
    public ArrayList rewardItems;
    /**
     * The PassManager's own save-data object, assigned in initProperties. It must be set before
     * initUI runs, because updateButtons, updateProgress and every row constructor read it.
     */
    public PassSaveData passData;
    // UI Class
    public final ShopPanel ui = new ShopPanel();
    /**
     * Stays 0 until initUI sets it from the last row built. All rows are assumed to share this
     * height when scrollToCurrent computes offsets.
     */
    public float rowHeight = 0f;

    public PassTagLine tagLine;
    /**
     * Gold-track rewards of levels 1 to 90 merged by type with summed counts, built in
     * initProperties.
     */
    public ArrayList goldRewards;
    /**
     * Free-track rewards of levels 1 to 90, merged the same way but read through getRewards rather
     * than levelConfigs.
     */
    public ArrayList freeRewards;

    public PassDialog() {
        super(false, false);
    }

    @Override
    public final void afterShow() {
        // Waits for the scroll to the current level, then branches. With time left, the pending
        // points are animated. If the pass has expired and is not yet marked ended, endedTime is
        // stamped and any unclaimed rewards are settled. Otherwise the finished group is shown.
        scrollToCurrent(new Runnable() {
            @Override
            public final void run() {
                if (PassManager.getInstance().getRemainingTime() <= 0L) {
                    if (!PassManager.getInstance().hasEnded()) {
                        // Mark the ended pass as settled
                        LongPreference endedTime = PassManager.getInstance().data.endedTime;
                        // The end stamp is saved and flushed before any settlement, so it is
                        // persisted even when no rewards remain.
                        endedTime.value = TimeUtil.now();
                        endedTime.save();
                        endedTime.flush();
                        if (PassManager.getInstance().hasUnclaimedReward()) {
                            final PassSaveData data = PassManager.getInstance().data;
                            // Points to spend are the progress already inside the current level
                            // plus the pending addPass points.
                            int remainingExp = data.pass.value + data.addPass.value;
                            int endLevel = data.level.value;
                            // Spend the pending pass points on every level they still reach
                            while (true) {
                                if (endLevel >= 90 || remainingExp <= 0) {
                                    break;
                                }
                                int levelRequirement = PassManager.getInstance().getLevelRequirement(endLevel + 1);
                                if (remainingExp < levelRequirement) {
                                    break;
                                }
                                remainingExp -= levelRequirement;
                                ++endLevel;
                            }
                            ArrayList<String> highLevelRewardsClaimed = new ArrayList<>();
                            ArrayList<RewardItem2> highLevelRewards = new ArrayList<>();

                            // Walks every level from 1 to endLevel, including levels reached only
                            // by the pending points. It collects each unclaimed "R_n" key and,
                            // with the gold pass, each unclaimed "GR_n" key, together with their
                            // items. These keys match the names of the reward cells.
                            int level = 1;
                            while (true) {
                                if (level > endLevel) {
                                    break;
                                }

                                String rewardKey = "R_" + level;
                                if (!PassManager.getInstance().isRewardClaimed(rewardKey)) {
                                    highLevelRewardsClaimed.add(rewardKey);
                                    List<RewardItem2> rewardsx = PassManager.getInstance().getRewards(level);
                                    if (rewardsx != null) {
                                        highLevelRewards.addAll(rewardsx);
                                    }
                                }

                                String goldRewardKey = "GR_" + level;
                                if (data.gold.value && !PassManager.getInstance().isRewardClaimed(goldRewardKey)) {
                                    highLevelRewardsClaimed.add(goldRewardKey);
                                    // The clamp keeps the lookup within 1 to 90, even if the saved
                                    // level is above 90.
                                    int clampedLevel = MathUtils.clamp(level, 1, 90);
                                    PassLevelConfig config = PassManager.getInstance().levelConfigs.get(clampedLevel);
                                    List<RewardItem2> rewards = config != null ? config.goldRewards : null;
                                    if (rewards != null) {
                                        highLevelRewards.addAll(rewards);
                                    }
                                }

                                ++level;
                            }

                            // Merges items by type. The first item of a type becomes a new
                            // RewardItem2, and later items add their count to it. Example: coins
                            // 50 and coins 30 with gems 2 give coins 80 and gems 2. The result
                            // follows HashMap order, not level order.
                            HashMap<Object, RewardItem2> aggregated = new HashMap<>();
                            for (RewardItem2 reward : highLevelRewards) {
                                RewardItem2 ie = aggregated.get(reward.type);
                                if (ie == null) {
                                    ie = new RewardItem2(reward);
                                    aggregated.put(reward.type, ie);
                                    continue;
                                }
                                ie.count += reward.count;
                            }

                            ArrayList<RewardItem2> highLevelRewardsAggregated = new ArrayList<>(aggregated.values());
                            // The merged items, the claimed keys, endLevel and remainingExp travel
                            // together in this pool. Nothing in this method writes the new level
                            // or points back to passData.
                            RewardPool highLevelRewards1 = new RewardPool();
                            highLevelRewards1.freeItems = highLevelRewardsAggregated;
                            highLevelRewards1.rewardKeys = highLevelRewardsClaimed;
                            highLevelRewards1.endLevel = endLevel;
                            highLevelRewards1.remainingExp = remainingExp;
                            // If all the collected keys had empty item lists, nothing is
                            // dispatched, and the method still returns without showing the
                            // finished group.
                            if (!highLevelRewardsAggregated.isEmpty()) {
                                PassRewardDispatcher.dispatch(highLevelRewards1.freeItems, null, new mt(PassDialog.this, highLevelRewards1, 4));
                            }
                            return;
                        }
                        // Expired with nothing left to claim: show the finished state and hide the
                        // activate button.
                        PassDialog.this.ui.groupC.setVisible(true);
                        PassDialog.this.ui.buttonA.setVisible(false);
                    } else {
                        // Already marked ended: show the same finished state, with no settlement.
                        PassDialog.this.ui.groupC.setVisible(true);
                        PassDialog.this.ui.buttonA.setVisible(false);
                    }
                } else {
                    // Pass still running: animate any pending points. playPassFlyAnimation
                    // restores touch itself when there are none.
                    PassDialog.this.playPassFlyAnimation();
                }

            }
        });
    }

    @Override
    @SuppressWarnings("Anonymous2MethodRef")
    public final void bindListeners() {
        // Both the "how" button and the progress group open PassInfoDialog.
        ui.imageButtonB.addListener(new PassHowClickListener());
        ui.groupE.addListener(new PassActivateClickListener());

        // Responds only below level 90 and without the gold pass. The TaskDispatcher built with
        // this dialog is handed to the purchase dialog as its touchRestoreCallback.
        ui.buttonA.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                PassDialog dlg = PassDialog.this;
                if (dlg.passData.level.value < 90 && !dlg.passData.gold.value) {
                    ButtonSound.play();
                    PassBuyDialog dialog = (PassBuyDialog) new PassBuyDialog().build();
                    dialog.touchRestoreCallback = new TaskDispatcher(22, dlg);
                }

            }
        });

        // Needs the gold pass and a level below 90. Whether the button is visible at all is
        // decided separately by updateButtons.
        ui.buttonB.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                PassDialog dlg = PassDialog.this;
                if (dlg.passData.level.value < 90 && dlg.passData.gold.value) {
                    ButtonSound.play();
                    PassUpgradeDialog dialog = (PassUpgradeDialog) new PassUpgradeDialog().build();
                    dialog.onClose = new ActionTask(8, dlg);
                }

            }
        });
    }

    /**
     * Runs one round of pending addPass points flying from imageA to imageB, with touch disabled
     * during the round. ClaimRewardRunnable then decides whether to level up and start the next
     * round. With nothing pending, or at level 90, it only re-enables touch.
     */
    public final void playPassFlyAnimation() {
        PassSaveData data = this.passData;
        int addPassNum = data.addPass.value;
        if (addPassNum > 0 && data.level.value < 90) {
            this.setCanTouch(false);
            // The badge shows every pending point, even when only part of them flies this round.
            int currentLevel = Math.min(this.passData.level.value + 1, 90);
            this.ui.labelB.setText(addPassNum);
            this.ui.groupF.setVisible(true);
            int totalCurrent = this.passData.pass.value + addPassNum;
            int levelTarget = PassManager.getInstance().getLevelRequirement(currentLevel);
            boolean reachedLevel = false;
            // Only the points needed to fill this level fly. Example: pass 70 with addPass 50
            // against a requirement of 100 gives a total of 120, so 30 fly and a level-up follows.
            // With addPass 20 the total is 90, so all 20 fly and no level-up follows.
            if (totalCurrent >= levelTarget) {
                reachedLevel = true;
                addPassNum = levelTarget - this.passData.pass.value;
            }

            ClaimRewardRunnable claimReward = new ClaimRewardRunnable(this, reachedLevel);
            // Both icon centres are converted to stage coordinates because the effect is added to
            // the stage, not to this dialog; the target point sits 20 above imageB's centre.
            Vector2 targetPos = new Vector2(this.ui.imageB.getWidth() / 2.0F, this.ui.imageB.getHeight() / 2.0F + 20.0F);
            Vector2 stageTarget = this.ui.imageB.localToStageCoordinates(targetPos);
            Vector2 startPos = new Vector2(this.ui.imageA.getWidth() / 2.0F, this.ui.imageA.getHeight() / 2.0F);
            Vector2 stageStart = this.ui.imageA.localToStageCoordinates(startPos);
            // Starts from the bar's current progress, truncated to an int; this value is handed to
            // ProgressStepListener.
            ProgressBarValue progressValue = new ProgressBarValue((int) this.ui.progressBar.getCurrentProgress());
            // Batches of 10 or fewer get 0.15 and 0.4 for stepDelay and moveDuration; larger
            // batches get 0.1 and 0.3.
            float minStep = addPassNum <= 10 ? 0.15F : 0.1F;
            float maxStep = addPassNum <= 10 ? 0.4F : 0.3F;
            FlyEffect flyAction = new ParabolaFlyAction(addPassNum);
            flyAction.stepDelay = minStep;
            flyAction.moveDuration = maxStep;
            flyAction.startDelay = 0.2F;
            flyAction.jitter = 10.0F;
            flyAction.position = stageStart;
            flyAction.target = stageTarget;
            flyAction.listener = new ProgressStepListener(this, progressValue);
            // The reached-level decision travels in claimReward's flag, which is passed to the
            // AsyncCallback used as onComplete.
            flyAction.onComplete = new AsyncCallback(2, this, claimReward);
            this.getStage().addActor(flyAction);
            flyAction.start();
        } else {
            this.setCanTouch(true);
        }

    }

    /**
     * Redraws the progress bar, every row and the buttons from passData, then passes onComplete to
     * scrollToCurrent, so it runs after any scroll.
     */
    public final void refreshAll(final Runnable onComplete) {
        updateProgress();

        for (LevelRewardRow pair : (ArrayList<LevelRewardRow>) rewardItems) {
            pair.updateState();
        }

        updateButtons();
        scrollToCurrent(onComplete);
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/pass/pass_main_dialog.xml";
    }

    /**
     * Activate shows only without the gold pass. Upgrade shows only with the gold pass and a
     * running countdown, when remaining time is at or below 259200000 or the level is at least 70.
     */
    public final void updateButtons() {
        this.ui.buttonA.setVisible(!this.passData.gold.value);
        this.ui.buttonB.setVisible(false);
        PassManager pm = PassManager.getInstance();
        if (pm.data.gold.value && pm.isCountingDown()) {
            long remainingTime = pm.getRemainingTime();
            if (remainingTime <= 259200000L || pm.data.level.value >= 70) {
                this.ui.buttonB.setVisible(true);
            }
        }

    }

    /**
     * At level 90 the bar is full (1 of 1), the finished label replaces the points text and the
     * level label shows 90. Below 90 the bar runs from pass points to the next level's
     * requirement. Example: level 12, pass 40 and a requirement of 150 show "40/150" with level
     * label 13.
     */
    public final void updateProgress() {
        if (this.passData.level.value >= 90) {
            this.ui.labelC.setVisible(false);
            this.ui.label.setVisible(true);
            this.ui.progressBar.setCurrentProgress(1.0F);
            this.ui.progressBar.setTotalProgress(1.0F);
            this.ui.labelA.setText(90);
        } else {
            this.ui.labelC.setVisible(true);
            this.ui.label.setVisible(false);
            int targetLevel = Math.min(this.passData.level.value + 1, 90);
            int selfExp = this.passData.pass.value;
            int targetExp = PassManager.getInstance().getLevelRequirement(targetLevel);
            this.ui.progressBar.setCurrentProgress(selfExp);
            this.ui.progressBar.setTotalProgress(targetExp);
            this.ui.labelC.setText((int) this.ui.progressBar.getCurrentProgress() + "/" + (int) this.ui.progressBar.getTotalProgress());
            this.ui.labelA.setText(targetLevel);
        }

    }

    /**
     * Totals every free and gold reward of levels 1 to 90 by type. Example: gems 5 at level 3 and
     * gems 10 at level 8 become one gems entry of 15. Levels with no list or no config are
     * skipped.
     */
    @Override
    public final void initProperties() {
        this.passData = PassManager.getInstance().data;
        // Created empty here and filled by initUI, so this method must run before initUI.
        this.rewardItems = new ArrayList();
        HashMap<Object, RewardItem2> freeRewardMap = new HashMap<>();

        for (int i = 1; i <= 90; ++i) {
            List<RewardItem2> levelRewards = PassManager.getInstance().getRewards(i);
            if (levelRewards != null) {
                for (RewardItem2 reward : levelRewards) {
                    RewardItem2 existing = freeRewardMap.get(reward.type);
                    if (existing == null) {
                        existing = new RewardItem2(reward);
                        freeRewardMap.put(reward.type, existing);
                    } else {
                        existing.count += reward.count;
                    }
                }
            }
        }

        this.freeRewards = new ArrayList(freeRewardMap.values());
        HashMap<Object, RewardItem2> goldRewardMap = new HashMap<>();

        for (int i = 1; i <= 90; ++i) {
            PassLevelConfig levelConfig = PassManager.getInstance().levelConfigs.get(i);
            List<RewardItem2> levelRewards = levelConfig != null ? levelConfig.goldRewards : null;
            if (levelRewards != null) {
                for (RewardItem2 reward : levelRewards) {
                    RewardItem2 existing = goldRewardMap.get(reward.type);
                    if (existing == null) {
                        existing = new RewardItem2(reward);
                        goldRewardMap.put(reward.type, existing);
                    } else {
                        existing.count += reward.count;
                    }
                }
            }
        }

        this.goldRewards = new ArrayList(goldRewardMap.values());
    }

    /**
     * Binds the named layout actors into ui, builds the scroll list and paints the first state.
     */
    @Override
    public final void initUI() {
        this.ui.labelA = (Label) this.findActor("levelLabel");
        this.ui.labelB = (Label) this.findActor("numLabel");
        this.ui.labelC = (Label) this.findActor("progressLabel");
        this.ui.labelD = (Label) this.findActor("timeLabel");
        this.ui.groupA = (Group) this.findActor("bottomGroup");
        this.ui.groupB = (Group) this.findActor("contentGroup");
        this.ui.groupC = (Group) this.findActor("finishedGroup");
        this.ui.groupD = (Group) this.findActor("levelGroup");
        this.ui.groupE = (Group) this.findActor("progressGroup");
        this.ui.groupF = (Group) this.findActor("rewardGroup");
        this.ui.groupG = (Group) this.findActor("timeGroup");
        Group groupTitle = (Group) this.findActor("titleGroup");
        this.ui.groupH = (Group) this.findActor("topGroup");
        this.ui.imageA = (Image) this.findActor("happyIcon");
        this.ui.imageB = (Image) this.findActor("passActor");
        this.ui.imageButtonA = (ImageButton) this.findActor("close");
        this.ui.imageButtonB = (ImageButton) this.findActor("how");
        this.ui.buttonA = (TextImageButton) this.findActor("activate");
        this.ui.buttonB = (TextImageButton) this.findActor("upgrade");
        this.ui.label = (Label) this.findActor("lblFinished");
        Label labelTitle = (Label) this.findActor("titleLabel");
        this.ui.progressBar = (NinePatchProgressBar) this.findActor("progressBar");
        // The points badge stays hidden until a fly round shows it.
        this.ui.groupF.setVisible(false);
        this.table = new Table();
        this.scrollPane = new ScrollPane(this.table);
        // This size is provisional; postProcessUI resizes it after stretching groupB.
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setSize(this.ui.groupB.getWidth(), this.ui.groupB.getHeight());
        this.scrollPane.setPosition(0.0F, 0.0F);
        this.ui.groupB.addActor(this.scrollPane);
        // These read passData, so initProperties must already have run.
        this.updateButtons();
        this.updateTime();
        this.updateProgress();
        this.tagLine = new PassTagLine();
        this.table.row();
        this.table.add(this.tagLine);

        // One row per level, from 1 to 90, below the tag line. A row whose level has no config
        // throws and stops the build.
        for (int i = 1; i <= 90; ++i) {
            LevelRewardRow item = new LevelRewardRow(i);
            this.table.row();
            this.table.add(item);
            this.rewardItems.add(item);
            this.rowHeight = item.getHeight();
        }

        // Keeps the countdown label updated through updateTime for as long as groupG holds this
        // action.
        this.ui.groupG.addAction(new PassTimeLoopAction());
    }

    /**
     * Shows the formatted remaining time while it is positive. At zero or below it shows the
     * localized ended text at 0.8 font scale.
     */
    public final void updateTime() {
        long remainingTime = PassManager.getInstance().getRemainingTime();
        if (remainingTime > 0L) {
            String time = TimeFormatter.format(remainingTime);
            this.ui.labelD.setText(time);
            this.ui.labelD.setFontScale(1.0F);
        } else {
            this.ui.labelD.setText(LocalizedStrings.get("vstring/label_ended"));
            this.ui.labelD.setFontScale(0.8F);
        }

    }

    public final void scrollToCurrent(final Runnable onComplete) {
        int level = this.passData.level.value;
        float tagLineHeight = this.tagLine.getHeight();
        float scrollY = tagLineHeight + this.rowHeight * ((float) level + 0.5F) - this.scrollPane.getHeight() / 2.0F;
        // A non-positive offset needs no scroll, so onComplete runs at once if it is non-null;
        // otherwise it runs after the scroll and a 0.2-second delay.
        if (scrollY > 0.0F) {
            this.scrollPane.addAction(Actions.sequence(
                    Actions.delay(0.01F),
                    Actions.run(new ScrollToRowRunnable(this, scrollY)),
                    Actions.delay(0.2F),
                    Actions.run(new CallbackRunnable(3, onComplete))));
        } else if (onComplete != null) {
            onComplete.run();
        }

    }

    /**
     * Adds count levels, capped at 90, and grants and flushes the gold pass, then repaints
     * everything. Example: level 85 with a count of 10 gives 90.
     */
    public final void advanceLevels(int count) {
        int maxLevels = Math.min(this.passData.level.value + count, 90);
        this.passData.level.setValue(maxLevels);
        this.passData.gold.setValue(true);
        this.passData.gold.flush();
        this.ui.buttonA.setVisible(false);
        this.refreshAll(null);
    }

    /**
     * Pins the top and bottom groups and both buttons to the stage. It then stretches the content
     * group from the bottom group's top up to the top group's y, and resizes the scroll pane to
     * match.
     */
    @Override
    public final void postProcessUI() {
        ActorUtils.alignToStage(this.ui.groupH, this.getStage(), 2);
        ActorUtils.alignToStage(this.ui.groupA, this.getStage(), 4);
        ActorUtils.alignToStage(this.ui.groupC, this.getStage(), 4);
        ActorUtils.alignToStage(this.ui.imageButtonA, this.getStage(), 18);
        ActorUtils.alignToStage(this.ui.imageButtonB, this.getStage(), 10);
        this.ui.groupB.setY(this.ui.groupA.getY(Align.top));
        this.ui.groupB.setHeight(this.ui.groupH.getY() - this.ui.groupB.getY());
        this.scrollPane.setSize(this.ui.groupB.getWidth(), this.ui.groupB.getHeight());
    }

    /**
     * Constructed with 1.0, and each loopCall refreshes the countdown through updateTime.
     */
    public final class PassTimeLoopAction extends TimeLoopAction {
        public PassTimeLoopAction() {
            super(1.0F);
        }

        @Override
        public final void loopCall() {
            PassDialog.this.updateTime();
        }
    }

    /**
     * Header row copied from the "passTagLine" layout. The free and gold tag buttons are stored in
     * tagUi and given BoosterA and BoosterB click listeners.
     */
    public final class PassTagLine extends Group {
        public final ActivityTransitionCall tagUi = new ActivityTransitionCall();
        public final PassDialog dialog = PassDialog.this;

        public PassTagLine() {
            GroupCopier.copyGroup(this, "passTagLine");
            this.tagUi.request = (TextImageButton) this.findActor("tagFree");
            this.tagUi.pendingIntent = (TextImageButton) this.findActor("tagGold");
            ((TextImageButton) this.tagUi.request).addListener(new BoosterAClickListener(this));
            ((TextImageButton) this.tagUi.pendingIntent).addListener(new BoosterBClickListener(this));
        }
    }

    /**
     * A list row for one level, holding a level label, a free reward cell and a gold reward cell,
     * plus off and on groups that show whether the level is reached.
     */
    public final class LevelRewardRow extends Group {
        // UI Class
        public final WidgetPanel ui = new WidgetPanel();
        public final int level;
        public final FreeRewardItem2 freeItem;
        public final GoldRewardItem goldItem;

        @SuppressWarnings("unchecked")
        public LevelRewardRow(int level) {
            this.level = level;
            // Clamps the lookup key into the range 0 to 90. A missing config throws a
            // RuntimeException, which aborts the row and so initUI.
            int levelKey = MathUtils.clamp(level, 0, 90);
            PassLevelConfig config = PassManager.getInstance().levelConfigs.get(levelKey);
            if (config == null) {
                throw new RuntimeException("getPassportRewardPair() - config error,level=" + levelKey);
            } else {
                RewardBox freeReward = PassManager.createBox(levelKey, (ArrayList) config.freeRewards, false);
                RewardBox goldReward = PassManager.createBox(levelKey, (ArrayList) config.goldRewards, true);
                GroupCopier.copyGroup(this, "passRewardItemPair");
                this.ui.label = (Label) this.findActor("levelLabel");
                Group level2 = (Group) this.findActor("levelGroup");
                this.ui.groupA = (Group) this.findActor("offGroup");
                this.ui.groupB = (Group) this.findActor("onGroup");
                this.ui.groupC = (Group) this.findActor("rewardGroup1");
                this.ui.actorA = (Group) this.findActor("rewardGroup2");
                this.ui.actorB = (Group) this.findActor("sepGroup");
                this.ui.widget = (Image) this.findActor("grayCover");
                Image sepBottom = (Image) this.findActor("sepBottom");
                Image sepTop = (Image) this.findActor("sepTop");
                this.ui.label.setText(level);
                this.freeItem = new FreeRewardItem2(freeReward);
                this.goldItem = new GoldRewardItem(goldReward);
                this.ui.groupC.addActor(this.freeItem);
                ((Group) this.ui.actorA).addActor(this.goldItem);
                ((Group) this.ui.actorB).setVisible(false);
                this.updateState();
            }
        }

        /**
         * With saved level L, rows above L + 1 show the off group and the gray cover. Row L + 1
         * shows the off group plus the separator, and rows at or below L show the on group.
         * Example with L = 5: rows 1 to 5 are on, row 6 is off with the separator, and rows from 7
         * up are off and grayed.
         */
        public final void updateState() {
            this.freeItem.updateState();
            this.goldItem.updateState();
            ((Image) this.ui.widget).setVisible(false);
            int currentLevel = PassDialog.this.passData.level.value + 1;
            if (this.level >= currentLevel) {
                this.ui.groupB.setVisible(false);
                this.ui.groupA.setVisible(true);
                if (this.level == PassDialog.this.passData.level.value + 1) {
                    ((Group) this.ui.actorB).setVisible(true);
                } else {
                    ((Image) this.ui.widget).setVisible(true);
                    ((Group) this.ui.actorB).setVisible(false);
                }
            } else {
                this.ui.groupB.setVisible(true);
                this.ui.groupA.setVisible(false);
                ((Group) this.ui.actorB).setVisible(false);
            }

        }
    }

    /**
     * Gold-track cell with the free cell's states and taps, but locked without the gold pass and
     * named "GR_n".
     */
    public final class GoldRewardItem extends FreeRewardItem2 {
        public GoldRewardItem(RewardBox rewardData) {
            super(rewardData);
        }

        @Override
        public final void addListener() {
            this.addListener(new ClickListener() {
                @Override
                public final void clicked(InputEvent event, float x, float y) {
                    ButtonSound.play();
                    GoldRewardItem item = GoldRewardItem.this;
                    ActorEventUtils.play(item, "common/ActorClicked");
                    Vector2 localToStageCoordinates1 = item.localToStageCoordinates(new Vector2(item.getWidth() / 2.0F, item.getHeight()));
                    PassDialog dlg = PassDialog.this;
                    PassSaveData data = dlg.passData;
                    // Without the gold pass, any tap opens the purchase dialog instead.
                    if (data.gold.value) {
                        RewardBox box = item.rewardData;
                        // Not yet reached: a box with several items opens the reward preview,
                        // while a single item plays an effect at the cell's top centre.
                        if (box.index > data.level.value) {
                            if (box.items.size() > 1) {
                                GameUtils.showRewardDialog((Image) item.ui.actor3, item.rewardData.items);
                            } else {
                                GameUtils.playEffectAt("pony/pass_info_5", localToStageCoordinates1.x, localToStageCoordinates1.y);
                            }
                        } else if (PassManager.getInstance().isRewardClaimed(item.getName())) {
                            if (item.rewardData.items.size() > 1) {
                                GameUtils.showRewardDialog((Image) item.ui.actor3, item.rewardData.items);
                            } else {
                                GameUtils.playEffectAt("vstring/msg_has_received_rewards", localToStageCoordinates1.x, localToStageCoordinates1.y);
                            }
                        } else {
                            // Reached and unclaimed: the items are dispatched, with a
                            // NameSaveRunnable built from this cell.
                            PassRewardDispatcher.dispatch(item.rewardData.items, null, new NameSaveRunnable(item));
                        }
                    } else {
                        PassBuyDialog dialog = (PassBuyDialog) new PassBuyDialog().build();
                        dialog.touchRestoreCallback = new TaskDispatcher(22, dlg);
                    }

                }
            });
        }

        /**
         * Starts locked, with the lock shown and the tick and receive button hidden. With the gold
         * pass the lock hides and the free cell's rules apply.
         */
        @Override
        public final void updateState() {
            ((Image) this.ui.actor5).setVisible(true);
            ((Image) this.ui.actor2).setVisible(false);
            ((TextImageButton) this.ui.group4).setVisible(false);
            if (PassDialog.this.passData.gold.value) {
                ((Image) this.ui.actor5).setVisible(false);
                if (this.rewardData.index > PassDialog.this.passData.level.value) {
                    ((Image) this.ui.actor2).setVisible(false);
                    ((TextImageButton) this.ui.group4).setVisible(false);
                } else if (PassManager.getInstance().isRewardClaimed(this.getName())) {
                    ((Image) this.ui.actor2).setVisible(true);
                    ((TextImageButton) this.ui.group4).setVisible(false);
                } else {
                    ((Image) this.ui.actor2).setVisible(false);
                    ((TextImageButton) this.ui.group4).setVisible(true);
                }
            }

        }

        @Override
        public final String rewardTagName() {
            return "passGoldRewardItem";
        }

        @Override
        public final void rewardItemName() {
            // Must match the "GR_" keys that afterShow settles and that isRewardClaimed checks.
            this.setName("GR_" + this.rewardData.index);
        }
    }

    /**
     * Base reward cell for one level's box. Subclasses change the layout tag, the name prefix, the
     * lock state and the tap handling.
     */
    public class FreeRewardItem2 extends Group {
        // UI类
        public final ViewsF ui = new ViewsF();
        public final RewardBox rewardData;

        public FreeRewardItem2(RewardBox rewardData) {
            this.rewardData = rewardData;
            // rewardItemName and rewardTagName are overridable and called from this constructor,
            // so an override runs before the subclass constructor body and may rely only on
            // rewardData, which is set just above.
            this.rewardItemName();
            GroupCopier.copyGroup(this, this.rewardTagName());
            this.ui.label1 = (Label) this.findActor("numLabel");
            this.ui.actor5 = (Image) this.findActor("lock");
            this.ui.actor2 = (Image) this.findActor("ok");
            Image rewardLight = (Image) this.findActor("rewardBg");
            this.ui.actor3 = (Image) this.findActor("rewardImg");
            this.ui.group4 = (TextImageButton) this.findActor("receive");
            this.ui.label1.setVisible(false);
            ((Image) this.ui.actor3).setDrawable(AssetCache.getInstance().textureCache.getDrawable(rewardData.image));
            // The count label, such as "x20", shows only for a single-item box.
            this.ui.label1.setVisible(rewardData.isSingle);
            this.ui.label1.setText("x" + rewardData.amount);
            // These overridable calls read the enclosing dialog's passData, which must already be
            // set.
            this.updateState();
            this.addListener();
        }

        public void addListener() {
            this.addListener(new ClickListener() {
                @Override
                public final void clicked(InputEvent event, float x, float y) {
                    ButtonSound.play();
                    FreeRewardItem2 item = FreeRewardItem2.this;
                    ActorEventUtils.play(item, "common/ActorClicked");
                    Vector2 localToStageCoordinates1 = item.localToStageCoordinates(new Vector2(item.getWidth() / 2.0F, item.getHeight()));
                    RewardBox box = item.rewardData;
                    // Box beyond the saved level: preview several items, or play an effect for a
                    // single item.
                    if (box.index > PassDialog.this.passData.level.value) {
                        if (box.items.size() > 1) {
                            GameUtils.showRewardDialog((Image) item.ui.actor3, item.rewardData.items);
                        } else {
                            GameUtils.playEffectAt("pony/pass_info_5", localToStageCoordinates1.x, localToStageCoordinates1.y);
                        }
                    } else if (PassManager.getInstance().isRewardClaimed(item.getName())) {
                        if (item.rewardData.items.size() > 1) {
                            GameUtils.showRewardDialog((Image) item.ui.actor3, item.rewardData.items);
                        } else {
                            GameUtils.playEffectAt("vstring/msg_has_received_rewards", localToStageCoordinates1.x, localToStageCoordinates1.y);
                        }
                    } else {
                        // Reached and unclaimed: dispatch the box items, with a NameSaveRunnable
                        // built from this cell.
                        PassRewardDispatcher.dispatch(item.rewardData.items, null, new NameSaveRunnable(item));
                    }

                }
            });
        }

        public void updateState() {
            ((Image) this.ui.actor5).setVisible(false);
            // Beyond the saved level nothing is shown; otherwise a claimed "R_n" key shows the
            // tick, and an unclaimed one shows the receive button.
            if (this.rewardData.index > PassDialog.this.passData.level.value) {
                ((Image) this.ui.actor2).setVisible(false);
                ((TextImageButton) this.ui.group4).setVisible(false);
            } else if (PassManager.getInstance().isRewardClaimed(this.getName())) {
                ((Image) this.ui.actor2).setVisible(true);
                ((TextImageButton) this.ui.group4).setVisible(false);
            } else {
                ((Image) this.ui.actor2).setVisible(false);
                ((TextImageButton) this.ui.group4).setVisible(true);
            }

        }

        public String rewardTagName() {
            return "passFreeRewardItem";
        }

        public void rewardItemName() {
            // The name doubles as the claim key "R_n" used by afterShow and isRewardClaimed.
            this.setName("R_" + this.rewardData.index);
        }
    }
}
