package app.reward.dialog;

import app.async.UiActionRunner;
import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.daily.AdController;
import app.daily.DailyChallengeManager;
import app.daily.UserSync;
import app.dialog.AnimatedDialog;
import app.event.ActorEventUtils;
import app.listener.TaskDispatcher;
import app.media.ActorUtils;
import app.model.RewardUtils;
import app.param.AppHelper;
import app.rank.model.LevelInfo;
import app.rank.view.SuccessRewardViews;
import app.pass.PassRewardDispatcher;
import app.ui.effect.FlyEffect;
import utils.ArrayEncoder;

import cn.lorrolix.frame.VStage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.ProgressChageAction;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import game.llk.GameState;

import java.util.ArrayList;

/**
 * A dialog that is shown when the player successfully completes a Lianliankan level.
 * It displays the reward, offers options to watch an ad for a multiplied reward or continue to the next level.
 */
public final class LlkSuccessDialog extends AnimatedDialog {
    
    // UI view component
    public SuccessRewardViews ui;
    
    // Game state model containing level information and results
    public GameState model;
    
    // Multiplier for rewards (2x, 3x, or 5x from lottery)
    public int multiplier;
    
    // Name of the reward
    public String rewardName;
    
    // Flag to control if lottery is active
    public boolean active;
    
    // Drawables for the five lottery slots
    public TextureRegionDrawable activeStar;
    public TextureRegionDrawable inactiveStar;
    public TextureRegionDrawable lockedStar;
    public TextureRegionDrawable goldStar;
    public TextureRegionDrawable silverStar;
    public TextureRegionDrawable bronzeStar;

    public LlkSuccessDialog(boolean focusInOutMode, int z) {
        super(focusInOutMode, z);
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/llk/llk_success_dialog.xml";
    }

    @Override
    public final void initUI() {
        // Bind UI components
        ui.dayLabel = (Label) findActor("lblDay");
        ui.progressLabel = (Label) findActor("lblProgress");
        ui.rewardStartLabel = (Label) findActor("rewardStartLabel");
        ui.bottomGroup = (Group) findActor("bottomGroup");
        Group contentGroup = (Group) findActor("contentGroup");
        Group dialogTitle = (Group) findActor("dialogTitle");
        Group infoGroup = (Group) findActor("infoGroup");
        Group levelGroup = (Group) findActor("levelGroup");
        ui.lotteryGroup = (Group) findActor("lotteryGroup");
        ui.progressGroup = (Group) findActor("progress");
        Group rewardGroup = (Group) findActor("rewardGroup");
        ui.topGroup = (Group) findActor("topGroup");
        ui.watchAdButton = (IconTextImageButton) findActor("watchAd");
        ui.cursorImage = (Image) findActor("cursor");
        ui.giftBoxImage = (Image) findActor("giftBox");
        ui.numberImage1 = (Image) findActor("n1");
        ui.numberImage2 = (Image) findActor("n2");
        ui.numberImage3 = (Image) findActor("n3");
        ui.numberImage4 = (Image) findActor("n4");
        ui.numberImage5 = (Image) findActor("n5");
        ui.starImage = (Image) findActor("star");
        ui.closeButton = (ImageButton) findActor("close");
        ui.nextButton = (TextImageButton) findActor("next");
        ui.progressBar = (NinePatchProgressBar) findActor("progressBar");
        ui.watchAdButton.setVisible(false);
        ui.lotteryGroup.setVisible(false);
        
        // Set level information
        LevelInfo info = model.boosterSource;
        if (info != null) {
            int ch = info.chapter;
            int st = info.stage;
            int le = info.level;
            ui.dayLabel.setText(ch + "-" + st + "-" + le);
            
            // Get previous stars for this level
            int previousStars = DailyChallengeManager.getInstance().getStars(ch, st, le);
            
            // Update progress display
            ui.progressBar.setTotalProgress(5.0f);
            ui.progressBar.setCurrentProgress(previousStars);
            ui.progressLabel.setText(previousStars + "/5");
        }

        addThirdPanel();
        layoutPanels();
        slideIn();
        
        // Hide close button and bottom group initially
        ui.closeButton.setVisible(false);
        ui.bottomGroup.setVisible(false);
        
        // Keep bottom group below the screen
        ui.bottomGroup.addAction(Actions.sequence(Actions.moveBy(0, -300, 0)));
    }

    @Override
    public final void postProcessUI() {
        VStage stage = getStage();
        if (stage != null) {
            ActorUtils.alignToStage(ui.topGroup, stage, 2);
        }
    }

    @Override
    public final void show() {
        super.show();
        // Touch stays off until the reward flight ends. Both branches of ShowRewardRunnable turn
        // it back on.
        setCanTouch(false);
        addAction(Actions.delay(1.0f, Actions.run(new ShowRewardRunnable(this))));
    }

    @Override
    public final void bindListeners() {
        // Next button
        ui.nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                TaskDispatcher dispatcher = new TaskDispatcher(21, LlkSuccessDialog.this);
                PassRewardDispatcher.dispatch(dispatcher);
            }
        });
        
        // Watch ad button
        ui.watchAdButton.addListener(new WatchAdClickListener(this));
        
        // Close button
        ui.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                // Levels started from the daily challenge carry a booster source.
                int tab = model.boosterSource != null ? 3 : 2;
                AppHelper.goToMainPage(tab);
            }
        });

        // Gift box button - shows its rewards
        bindClickListener(ui.giftBoxImage, new Runnable() {
            @Override
            public void run() {
                ButtonSound.play();
                ActorEventUtils.play(ui.giftBoxImage, "common/ActorClicked");
                GameUtils.showRewardDialog(ui.giftBoxImage, RewardUtils.getDoubleCashRewards());
            }
        });
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        
        // While the lottery is inactive, multiplier keeps whatever value it last had.
        if (!active) {
            return;
        }

        // 커서의 lotteryGroup 내 위치에 따라
        // multiplier와 별 표시를 설정한다.

        float ratio = ui.cursorImage.getX(Align.center) / ui.lotteryGroup.getWidth();
        int slot;

        if (ratio <= 0.2f) {
            slot = 1;
            multiplier = 2;
        } else if (ratio <= 0.4f) {
            slot = 2;
            multiplier = 3;
        } else if (ratio <= 0.6f) {
            slot = 3;
            multiplier = 5;
        } else if (ratio <= 0.8f) {
            slot = 4;
            multiplier = 3;
        } else if (ratio <= 1.0f) {
            slot = 5;
            multiplier = 2;
        } else {
            slot = 1;
        }

        ui.watchAdButton.setText(rewardName + " x" + multiplier);
        // The shown amount is maxCols * multiplier, for example 4 x 5 shows "+20". StarFlyRunnable
        // grants the same product, so the two formulas must stay matched.
        ui.rewardStartLabel.setText("+" + (model.maxCols * multiplier));
        // All five slots are reset every frame, then one is highlighted. The layout is symmetric:
        // outer slots are gold at x2, slots 2 and 4 are silver at x3, and the middle is bronze at
        // x5.
        ui.numberImage1.setDrawable(activeStar);
        ui.numberImage2.setDrawable(inactiveStar);
        ui.numberImage3.setDrawable(lockedStar);
        ui.numberImage4.setDrawable(inactiveStar);
        ui.numberImage5.setDrawable(activeStar);
        
        if (slot == 1) {
            ui.numberImage1.setDrawable(goldStar);
        } else if (slot == 2) {
            ui.numberImage2.setDrawable(silverStar);
        } else if (slot == 3) {
            ui.numberImage3.setDrawable(bronzeStar);
        } else if (slot == 4) {
            ui.numberImage4.setDrawable(silverStar);
        } else if (slot == 5) {
            ui.numberImage5.setDrawable(goldStar);
        }
    }

    
    /**
     * Updates and animates the progress bar to show the player's new progress.
     */
    public static void animateProgress(LlkSuccessDialog llkSuccessDialog) {
        LevelInfo info = llkSuccessDialog.model.boosterSource;
        // Levels without a boosterSource record no star and get no progress animation.
        if (info == null) {
            return;
        }
        int ch = info.chapter;
        int st = info.stage;
        int le = info.level;
        // The star is recorded before reading the count, so the bar animates to a total that
        // includes this win.
        DailyChallengeManager.getInstance().recordStar(ch, st, le);
        int stars = DailyChallengeManager.getInstance().getStars(ch, st, le);
        SuccessRewardViews ui = llkSuccessDialog.ui;
        NinePatchProgressBar bar = ui.progressBar;
        ProgressChageAction action = new ProgressChageAction(bar, bar.getCurrentProgress(), stars, 0.3f);
        RunnableAction updateLabel = Actions.run(new ProgressLabelUpdater(llkSuccessDialog, stars));
        // After a 0.2 s pause the bar animates from its current value over 0.3 s. The label
        // updates only once the bar has finished.
        ui.progressGroup.addAction(Actions.sequence(Actions.delay(0.2f), action, updateLabel));
    }
    
    /**
     * Shows the close button and slides up the bottom action buttons.
     */
    public static void showCloseButton(LlkSuccessDialog llkSuccessDialog) {
        LlkSuccessDialog d = llkSuccessDialog;
        SuccessRewardViews ui = d.ui;
        ui.closeButton.setVisible(true);
        // Makes the group visible, then slides it up by 300, undoing the offset applied in initUI.
        ui.bottomGroup.addAction(Actions.sequence(Actions.visible(true),
                Actions.moveBy(0, 300, 0.2f, Interpolation.pow2),
                Actions.run(new UiActionRunner(8, d))));
    }
    
    /**
     * Creates and animates stars flying from the source actor to the third panel.
     */
    public static void flyStars(LlkSuccessDialog dialog, int amount, Actor source, Runnable onFinish) {
        Vector2 from = source.localToStageCoordinates(
            new Vector2(source.getWidth() / 2.0F, source.getHeight() / 2.0F));
        Vector2 to = dialog.thirdPanel.getIconPosition();

        // parts is given to both the effect size and CoinAwardListener, so the star count and the
        // per-landing amounts come from one list.
        ArrayList parts = ArrayEncoder.splitIntoParts(amount, 10);
        FlyEffect flyEffect = new StarFlyEffect(parts.size());
        // 각 별 사이의 지연 시간
        flyEffect.stepDelay = 0.1f;
        // 각 별의 이동 시간
        flyEffect.moveDuration = 0.3f;
        flyEffect.position = from;
        flyEffect.target = to;
        flyEffect.listener = new CoinAwardListener(dialog, parts);
        // onFinish runs 0.5 s after the effect signals completion, through an action on the
        // dialog.
        flyEffect.onComplete = new DelayedRunnable(dialog, onFinish);
        // The effect is added to the stage rather than the dialog, so getStage() must be non-null
        // here.
        dialog.getStage().addActor(flyEffect);
        flyEffect.start();
    }
    
    /**
     * Click listener for the "Watch Ad" button.
     * Shows an ad and grants the multiplied reward when completed.
     */
    public final class WatchAdClickListener extends ClickListener {
        private final LlkSuccessDialog dialog;

        WatchAdClickListener(LlkSuccessDialog r1) {
            this.dialog = r1;
        }

        @Override
        public void clicked(InputEvent inputEvent, final float x, final float y) {
            ButtonSound.play();

            // Stop lottery animation and disable UI
            LlkSuccessDialog d = this.dialog;
            // Stopping the cursor freezes the lottery slot shown at the moment of the click.
            // multiplier therefore stays the same until the ad callback reads it.
            d.ui.cursorImage.clearActions();
            d.ui.watchAdButton.setVisible(false);
            d.setCanTouch(false);

            // Show ad with two callbacks: one for successful completion, one for the other case
            AdController.watchAd(
                new StarFlyRunnable(this), 
                new ShowButtonRunnable(this));
        }

        /**
         * Callback that executes when the user successfully watches the ad.
         * Triggers animation to add extra rewards.
         */
        public final class StarFlyRunnable implements Runnable {
            private final WatchAdClickListener listener;

            StarFlyRunnable(WatchAdClickListener r1) {
                this.listener = r1;
            }

            @Override
            public void run() {
                LlkSuccessDialog r1 = this.listener.dialog;
                // Same product as rewardStartLabel, using the multiplier frozen at the click.
                int stars = r1.model.maxCols * r1.multiplier;
                LlkSuccessDialog.flyStars(
                    r1, 
                    stars, 
                    r1.ui.starImage, 
                    new FinishFlyRunnable(this));
            }

            /**
             * Final callback executed after the reward animation completes.
             * Refreshes panels, enables interaction, and syncs user data.
             */
            public final class FinishFlyRunnable implements Runnable {
                private final StarFlyRunnable starFly;

                FinishFlyRunnable(StarFlyRunnable r1) {
                    this.starFly = r1;
                }

                @Override
                public void run() {
                    // Refresh panels
                    this.starFly.listener.dialog.refreshPanels();
                    // Re-enable user interaction
                    this.starFly.listener.dialog.setCanTouch(true);
                    // Sync user data, then clear the mask
                    UserSync.submitUser2(new ClearMaskRunnable());
                }

                /**
                 * Callback to clear the mask after synchronization.
                 */
                public final class ClearMaskRunnable implements Runnable {
                    @Override
                    public void run() {
                        UserSync.syncStars();
                    }
                }
            }
        }

        /**
         * Callback that executes if the ad is not completed.
         * Re-enables user interaction.
         */
        public final class ShowButtonRunnable implements Runnable {
            private final WatchAdClickListener listener;

            ShowButtonRunnable(WatchAdClickListener r1) {
                this.listener = r1;
            }

            @Override
            public void run() {
                // The cursor actions cleared on click are not restarted. A retry therefore keeps
                // the same multiplier.
                this.listener.dialog.ui.watchAdButton.setVisible(true);
                this.listener.dialog.setCanTouch(true);
            }
        }
    }
    
    /**
     * Executes after the dialog's entrance delay.
     * Flies the earned stars to the third panel, if there are any.
     */
    public final class ShowRewardRunnable implements Runnable {
        private final LlkSuccessDialog dialog;

        ShowRewardRunnable(LlkSuccessDialog r1) {
            this.dialog = r1;
        }

        @Override
        public void run() {
        	LlkSuccessDialog r1 = this.dialog;
            int stars = r1.model.maxCols;
            // maxCols is the star count. When it is zero or negative the flight is skipped, but
            // progress, touch and the close button are still handled exactly as after a flight.
            if (stars > 0) {
                flyStars(r1, stars, r1.ui.starImage, new RewardDoneRunnable(this));
            } else {
                LlkSuccessDialog.animateProgress(r1);
                r1.setCanTouch(true);
                LlkSuccessDialog.showCloseButton(r1);
            }
        }

        /**
         * Executes after the star-flying animation has landed.
         * Shows the close button and allows the player to exit.
         */
        public final class RewardDoneRunnable implements Runnable {
            private final ShowRewardRunnable showReward;

            RewardDoneRunnable(ShowRewardRunnable r1) {
                this.showReward = r1;
            }

            @Override
            public void run() {
                // Runs after all stars have landed, so the refreshed panels include the added
                // stars.
                this.showReward.dialog.refreshPanels();
                LlkSuccessDialog.animateProgress(this.showReward.dialog);
                this.showReward.dialog.setCanTouch(true);

                // Show the close button and the bottom buttons
                LlkSuccessDialog.showCloseButton(this.showReward.dialog);
            }
        }
    }
}
