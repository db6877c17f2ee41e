/*
 * Runs the reward screen after a daily level is won. show blocks touch and, after one second,
 * flies rewardScore coins from the star image to the third panel. It then records the new star,
 * animates the progress bar, re-enables touch and slides up the bottom group. While active is
 * true, act maps the cursor's position across the lottery group to a multiplier of 2, 3, 5, 3 or 2
 * and highlights the matching slot. The ad button freezes the cursor, plays an ad, and on its
 * first callback flies rewardScore times multiplier coins before syncing the user. session and ui
 * must be set before initUI, which dereferences both.
 */
package app.reward2;

import cn.lorrolix.frame.VStage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.ProgressChageAction;

import app.pass.PassRewardDispatcher;

import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.daily.AdController;
import app.daily.DailyChallengeManager;
import app.daily.UserSync;
import app.dialog.AnimatedDialog;
import app.listener.ItemHideRunnable;
import app.listener.TaskRunner;
import app.media.ActorUtils;
import app.model.RewardUtils;
import app.param.AppHelper;
import app.rank.model.LevelInfo;
import app.rank.view.SuccessRewardViews;
import app.ui.effect.FlyEffect;

import utils.ArrayEncoder;

import app.event.ActorEventUtils;

import game.GameState;

import java.util.ArrayList;

public final class DailySuccessDialog extends AnimatedDialog {
    public SuccessRewardViews ui;
    public GameState session;
    /**
     * act skips all lottery work while this is false.
     */
    public boolean active;
    /**
     * Last multiplier computed from the cursor position; ClaimClickListener's flight reads it
     * after the cursor is stopped.
     */
    public int multiplier;
    public String rewardName;
    public TextureRegionDrawable dimIcon;
    public TextureRegionDrawable starIcon;
    public TextureRegionDrawable bonusIcon;
    public TextureRegionDrawable lockIcon;
    public TextureRegionDrawable activeIcon;
    public TextureRegionDrawable highlightIcon;

    public DailySuccessDialog(boolean modal) {
        super(modal);
    }

    @Override
    public final void initUI() {
        ui.bindViews(this);

        // Both the ad button and the lottery start hidden.
        ui.watchAdButton.setVisible(false);
        ui.lotteryGroup.setVisible(false);

        // levelInfo may be null. Then the day label and progress keep their layout values, and
        // the close button goes to page 2 instead of 3.
        LevelInfo info = session.levelInfo;
        if (info != null) {
            int chapter = info.chapter;
            int stage = info.stage;
            int level = info.level;
            ui.dayLabel.setText(chapter + "-" + stage + "-" + level);
            int stars = DailyChallengeManager.getInstance().getStars(chapter, stage, level);
            // Progress uses the stored star count before this win; animateProgress later records
            // the win and animates from this value.
            ui.progressBar.setTotalProgress(5.0F);
            ui.progressBar.setCurrentProgress(stars);
            ui.progressLabel.setText(stars + "/5");
        }

        addThirdPanel();
        layoutPanels();
        slideIn();
        // Bottom group is hidden and moved 300 units down at once, so slideInDialog's 300-unit
        // upward move returns it to its layout position.
        ui.closeButton.setVisible(false);
        ui.bottomGroup.setVisible(false);
        ui.bottomGroup.addAction(Actions.sequence(Actions.moveBy(0.0F, -300.0F, 0.0F)));
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/daily/daily_success_dialog.xml";
    }

    @Override
    public final void bindListeners() {
        ui.nextButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                DailySuccessDialog dialog = DailySuccessDialog.this;
                // Next button hands an ItemHideRunnable built with 17 and this dialog to
                // PassRewardDispatcher.
                PassRewardDispatcher.dispatch(new ItemHideRunnable(17, dialog));
            }
        });

        ui.watchAdButton.addListener(new DailySuccessDialog.ClaimClickListener(this));
        ui.closeButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                int pageIndex = session.levelInfo != null ? 3 : 2;
                AppHelper.goToMainPage(pageIndex);
            }
        });

        bindClickListener(ui.giftBoxImage, new Runnable() {
            @Override
            public final void run() {
                ButtonSound.play();
                ActorEventUtils.play(ui.giftBoxImage, "common/ActorClicked");
                GameUtils.showRewardDialog(ui.giftBoxImage, RewardUtils.getDoubleCashRewards());
            }
        });
    }

    @Override
    public final void postProcessUI() {
        VStage stage = getStage();
        // The stage can be null here, so alignment is skipped in that case.
        if (stage != null) {
            ActorUtils.alignToStage(ui.topGroup, stage, 2);
        }
    }

    @Override
    public final void show() {
        super.show();
        // Touch stays off until the reward sequence ends; ShowRewardRunnable starts it after a
        // one-second delay.
        setCanTouch(false);
        RunnableAction action = Actions.run(new DailySuccessDialog.ShowRewardRunnable(this));
        addAction(Actions.delay(1.0F, action));
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (!active) return;
        // Ratio of the cursor's center x to the lottery width, for example 260 / 500 = 0.52, which
        // gives multiplier 5 and slot 3.
        float ratio = ui.cursorImage.getX(Align.center) / ui.lotteryGroup.getWidth();
        // When the ratio is above 1.0 no branch matches: slot 1 is highlighted and multiplier
        // keeps its previous value; a ratio at or below 0.2, including negative ones, gives 2.
        int newActiveIndex = 1;
        if (ratio <= 0.2F) {
            multiplier = 2;
            newActiveIndex = 1;
        } else if (ratio <= 0.4F) {
            multiplier = 3;
            newActiveIndex = 2;
        } else if (ratio <= 0.6F) {
            multiplier = 5;
            newActiveIndex = 3;
        } else if (ratio <= 0.8F) {
            multiplier = 3;
            newActiveIndex = 4;
        } else if (ratio <= 1.0F) {
            multiplier = 2;
            newActiveIndex = 5;
        }

        ui.watchAdButton.setText(rewardName + " x" + multiplier);
        // Preview of the reward, for example rewardScore 40 with multiplier 5 shows "+200".
        ui.rewardStartLabel.setText("+" + session.rewardScore * multiplier);

        // 初始化所有图标为默认状态
        ui.numberImage1.setDrawable(activeIcon);
        ui.numberImage2.setDrawable(dimIcon);
        ui.numberImage3.setDrawable(starIcon);
        ui.numberImage4.setDrawable(dimIcon);
        ui.numberImage5.setDrawable(activeIcon);

        // 设置当前激活状态图标
        switch (newActiveIndex) {
            case 1:
                ui.numberImage1.setDrawable(lockIcon);
                break;
            case 2:
                ui.numberImage2.setDrawable(highlightIcon);
                break;
            case 3:
                ui.numberImage3.setDrawable(bonusIcon);
                break;
            case 4:
                ui.numberImage4.setDrawable(highlightIcon);
                break;
            case 5:
                ui.numberImage5.setDrawable(lockIcon);
                break;
        }
    }

    /**
     * Records this win with recordStar before reading the count, so updatedStars includes it.
     * After 0.2 seconds the bar animates from its shown value to updatedStars over 0.3 seconds,
     * and only then does UpdateProgressRunnable update the label. Without level info nothing is
     * recorded or animated.
     */
    public static void animateProgress(DailySuccessDialog dialog) {
        LevelInfo info = dialog.session.levelInfo;
        if (info == null) {
            return;
        }
        int chapter = info.chapter;
        int stage = info.stage;
        int level = info.level;

        DailyChallengeManager manager = DailyChallengeManager.getInstance();
        manager.recordStar(chapter, stage, level);
        int updatedStars = manager.getStars(chapter, stage, level);

        SuccessRewardViews ui = dialog.ui;

        ProgressChageAction progressAction = new ProgressChageAction(ui.progressBar, ui.progressBar.getCurrentProgress(), updatedStars, 0.3F);
        RunnableAction updateLabelAction = Actions.run(new UpdateProgressRunnable(dialog, updatedStars));

        ui.progressGroup.addAction(Actions.sequence(Actions.delay(0.2F), progressAction, updateLabelAction));
    }

    public static void flyCoinsTo(DailySuccessDialog dialog, int coinCount, Actor target, Runnable onComplete) {
        // Flight starts at the target's center, converted to stage coordinates, and ends at the
        // third panel's icon position.
        Vector2 startPos = target.localToStageCoordinates(new Vector2(target.getWidth() / 2.0F, target.getHeight() / 2.0F));
        Vector2 endPos = dialog.thirdPanel.getIconPosition();

        // One flying item is created for each entry returned by splitIntoParts(coinCount, 10), and
        // the listener receives the same list so that each landing can credit its entry.
        ArrayList<Integer> parts = ArrayEncoder.splitIntoParts(coinCount, 10);

        FlyEffect starFlyer = new StarFlyer(parts.size());
        // Items launch 0.1 seconds apart, and each one takes 0.3 seconds to arrive.
        starFlyer.stepDelay = 0.1F;
        starFlyer.moveDuration = 0.3F;
        starFlyer.position = startPos;
        starFlyer.target = endPos;
        starFlyer.listener = new CoinRewardListener(dialog, parts);
        starFlyer.onComplete = new DelayedRunnable(dialog, onComplete);

        // Flyer is added to the stage, so it is drawn above actors already on the stage, this
        // dialog included.
        dialog.getStage().addActor(starFlyer);
        starFlyer.start();
    }

    /**
     * Shows the close button and slides the bottom group up 300 units over 0.2 seconds, then runs
     * a TaskRunner built with 5 and the dialog.
     */
    public static void slideInDialog(DailySuccessDialog dialog) {
        SuccessRewardViews ui = dialog.ui;
        ui.closeButton.setVisible(true);
        ui.bottomGroup.addAction(Actions.sequence(Actions.visible(true), Actions.moveBy(0.0F, 300.0F, 0.2F, Interpolation.pow2), Actions.run(new TaskRunner(5, dialog))));
    }

    /**
     * Handles the ad button. Clearing the cursor's actions stops it moving, so act keeps producing
     * the same multiplier that the reward flight later reads.
     */
    public final class ClaimClickListener extends ClickListener {
        private final DailySuccessDialog dialog;

        public ClaimClickListener(DailySuccessDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            ButtonSound.play();
            DailySuccessDialog owner = this.dialog;
            owner.ui.cursorImage.clearActions();
            owner.ui.watchAdButton.setVisible(false);
            owner.setCanTouch(false);
            AdController.watchAd(
                    new DailySuccessDialog.CoinFlyRunnable(this),
                    new DailySuccessDialog.ShowButtonRunnable(this)
            );
        }
    }

    /**
     * Second callback given to watchAd; it restores the ad button and touch that the claim click
     * disabled.
     */
    public final class ShowButtonRunnable implements Runnable {
        private final DailySuccessDialog.ClaimClickListener clickListener;

        public ShowButtonRunnable(DailySuccessDialog.ClaimClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public final void run() {
            this.clickListener.dialog.ui.watchAdButton.setVisible(true);
            this.clickListener.dialog.setCanTouch(true);
        }
    }

    /**
     * Runs after submitUser2 and syncs the stars through UserSync.
     */
    public final class ClearLockRunnable implements Runnable {
        @Override
        public final void run() {
            UserSync.syncStars();
        }
    }

    /**
     * Runs after the multiplied coin flight: it refreshes the panels, re-enables touch, and then
     * submits the user with a star sync to follow.
     */
    public final class CoinFlyDoneRunnable implements Runnable {
        private final DailySuccessDialog.CoinFlyRunnable flyRunnable;

        public CoinFlyDoneRunnable(DailySuccessDialog.CoinFlyRunnable flyRunnable) {
            this.flyRunnable = flyRunnable;
        }

        @Override
        public final void run() {
            this.flyRunnable.listener.dialog.refreshPanels();
            this.flyRunnable.listener.dialog.setCanTouch(true);
            UserSync.submitUser2(new DailySuccessDialog.ClearLockRunnable());
        }
    }

    public final class CoinFlyRunnable implements Runnable {
        final DailySuccessDialog.ClaimClickListener listener;

        public CoinFlyRunnable(DailySuccessDialog.ClaimClickListener listener) {
            this.listener = listener;
        }

        @Override
        public final void run() {
            DailySuccessDialog dialog = this.listener.dialog;
            // Doubled or boosted reward, for example rewardScore 40 with multiplier 3 flies 120
            // coins.
            int totalReward = dialog.session.rewardScore * dialog.multiplier;
            DailySuccessDialog.flyCoinsTo(dialog, totalReward, dialog.ui.starImage, (Runnable) (new DailySuccessDialog.CoinFlyDoneRunnable(this)));
        }
    }

    public final class RewardDoneRunnable implements Runnable {
        private final DailySuccessDialog.ShowRewardRunnable showRunnable;

        public RewardDoneRunnable(DailySuccessDialog.ShowRewardRunnable showRunnable) {
            this.showRunnable = showRunnable;
        }

        @Override
        public final void run() {
            // Order matters: panels are refreshed after the coins land, the progress is animated,
            // touch is re-enabled, and the bottom group slides in last.
            DailySuccessDialog owner = this.showRunnable.dialog;
            owner.refreshPanels();
            DailySuccessDialog.animateProgress(owner);
            owner.setCanTouch(true);
            DailySuccessDialog.slideInDialog(owner);
        }
    }

    public final class ShowRewardRunnable implements Runnable {
        private final DailySuccessDialog dialog;

        public ShowRewardRunnable(DailySuccessDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void run() {
            DailySuccessDialog owner = this.dialog;
            int pendingCoins = owner.session.rewardScore;
            // A rewardScore of 0 or less skips the coin flight and the panel refresh, but still
            // records the star, re-enables touch and slides in the bottom group.
            if (pendingCoins > 0) {
                DailySuccessDialog.flyCoinsTo(owner, pendingCoins, owner.ui.starImage, (Runnable) (new DailySuccessDialog.RewardDoneRunnable(this)));
            } else {
                DailySuccessDialog.animateProgress(this.dialog);
                owner = this.dialog;
                owner.setCanTouch(true);
                DailySuccessDialog.slideInDialog(owner);
            }
        }
    }
}
