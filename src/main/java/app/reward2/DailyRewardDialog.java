/*
 * Shows the daily challenge result. One second after show, the earned amount flies from the star
 * image to the third panel's icon, one star is recorded for the day and the bar animates toward
 * five, and the bottom group slides in. Touch stays off until that sequence finishes. While
 * tracking is true, act maps the cursor's spot on the lottery bar to a multiplier. The watch-ad
 * button hands that multiplier to the Claim runnables, which fly the multiplied amount and then
 * submit the user. The helper steps are static so the runnables in this package can call them.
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

import app.booster.TaskRunnable;

import app.dialog.AnimatedDialog;

import app.rank.view.SuccessRewardViews;

import app.rank.model.LevelInfo;

import app.daily.DailyChallengeManager;

import app.audio.ButtonSound;

import app.param.AppHelper;

import app.barcode.aztec.GameUtils;

import app.model.RewardUtils;

import app.media.ActorUtils;

import app.ui.effect.FlyEffect;

import utils.ArrayEncoder;

import cards.CardState;

import app.event.ActorEventUtils;

import app.pass.PassRewardDispatcher;

import java.util.ArrayList;

public final class DailyRewardDialog extends AnimatedDialog {
    public SuccessRewardViews ui;
    public CardState data;
    /**
     * Written by act each frame while tracking is true, and read when the claim flight computes
     * maxSelect times multiplier. It stays 0 until act sets it.
     */
    public int multiplier = 0;
    /**
     * Shown before the multiplier in the watch-ad button text.
     */
    public String rewardName;
    public boolean tracking;

    /**
     * Slot icons used by act. iconFirst, iconSecond and iconThird form the resting row; the others
     * mark the slot under the cursor.
     */
    public TextureRegionDrawable iconEmpty;
    public TextureRegionDrawable iconFull;
    public TextureRegionDrawable iconHalf;
    public TextureRegionDrawable iconFirst;
    public TextureRegionDrawable iconSecond;
    public TextureRegionDrawable iconThird;

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/daily/daily_success_dialog.xml";
    }

    @Override
    public void initUI() {
        ui.bindViews(this);
        ui.watchAdButton.setVisible(false);
        ui.lotteryGroup.setVisible(false);
        LevelInfo info = data.timer;
        // The date row and progress are filled only when data carries a LevelInfo. Chapter, stage
        // and level are joined with dashes and key the star lookup.
        if (info != null) {
            int y = info.chapter;
            int m = info.stage;
            int d = info.level;
            ui.dayLabel.setText(y + "-" + m + "-" + d);
            int stars = DailyChallengeManager.getInstance().getStars(y, m, d);
            // Progress is out of five stars, so 3 stars shows 3/5.
            ui.progressBar.setTotalProgress(5);
            ui.progressBar.setCurrentProgress(stars);
            ui.progressLabel.setText(stars + "/5");
        }
        addThirdPanel();
        layoutPanels();
        slideIn();
        ui.closeButton.setVisible(false);
        ui.bottomGroup.setVisible(false);
        // Moves the hidden group 300 down at once. showPanel moves it 300 back up, so the two
        // offsets must match.
        ui.bottomGroup.addAction(Actions.sequence(Actions.moveBy(0, -300, 0)));
    }

    @Override
    public void postProcessUI() {
        VStage stage = getStage();
        // Alignment is skipped while the dialog has no stage.
        if (stage != null) {
            ActorUtils.alignToStage(ui.topGroup, stage, 2);
        }
    }

    @Override
    public void bindListeners() {
        ui.nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                PassRewardDispatcher.dispatch(new com.google.android.gms.ads.internal.overlay.d_2(2, DailyRewardDialog.this));
            }
        });

        ui.watchAdButton.addListener(new ClaimClickListener(this));

        ui.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                // Goes to main page 3 when data.timer is set, otherwise to page 2.
                AppHelper.goToMainPage(data.timer != null ? 3 : 2);
            }
        });

        bindClickListener(ui.giftBoxImage, new Runnable() {
            @Override
            public void run() {
                ButtonSound.play();
                ActorEventUtils.play(ui.giftBoxImage, "common/ActorClicked");
                // Opens the double-cash reward dialog anchored at the gift box.
                GameUtils.showRewardDialog(ui.giftBoxImage, RewardUtils.getDoubleCashRewards());
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Touch stays locked until the opening sequence reaches showPanel, on either path of
        // ShowRewardRunnable.
        setCanTouch(false);
        addAction(Actions.delay(1f, Actions.run(new ShowRewardRunnable(this))));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!tracking) return;

        // The cursor's position along the lottery bar picks the multiplier and the highlighted slot.
        float pos = ui.cursorImage.getX(Align.center) / ui.lotteryGroup.getWidth();
        int step = 1;

        // The 0.2-wide bands mirror around the centre. For example, a cursor centre at 150 on a
        // 500-wide bar gives 0.3, so multiplier 3 and step 2. A position over 1.0 matches no band,
        // which keeps the previous multiplier and leaves step at 1.
        if (pos <= 0.2f) {
            multiplier = 2;
            step = 1;
        } else if (pos <= 0.4f) {
            multiplier = 3;
            step = 2;
        } else if (pos <= 0.6f) {
            multiplier = 5;
            step = 3;
        } else if (pos <= 0.8f) {
            multiplier = 3;
            step = 4;
        } else if (pos <= 1.0f) {
            multiplier = 2;
            step = 5;
        }

        // The label shows the multiplied total, so maxSelect 4 at x5 gives +20.
        ui.watchAdButton.setText(rewardName + " x" + multiplier);
        ui.rewardStartLabel.setText("+" + (data.maxSelect * multiplier));

        // All five slots go back to the resting row before one is swapped, so last frame's
        // highlight does not linger.
        ui.numberImage1.setDrawable(iconFirst);
        ui.numberImage2.setDrawable(iconSecond);
        ui.numberImage3.setDrawable(iconThird);
        ui.numberImage4.setDrawable(iconSecond);
        ui.numberImage5.setDrawable(iconFirst);

        if (step == 1) {
            ui.numberImage1.setDrawable(iconEmpty);
        } else if (step == 2) {
            ui.numberImage2.setDrawable(iconHalf);
        } else if (step == 3) {
            ui.numberImage3.setDrawable(iconFull);
        } else if (step == 4) {
            ui.numberImage4.setDrawable(iconHalf);
        } else if (step == 5) {
            ui.numberImage5.setDrawable(iconEmpty);
        }
    }

    /**
     * Records a star for the day before reading the count, so the bar animates from its shown
     * value to the new total. data.timer is read without a check here, so it must be set.
     */
    public static void animateProgress(DailyRewardDialog dlg) {
        LevelInfo info = dlg.data.timer;
        int y = info.chapter;
        int m = info.stage;
        int d = info.level;
        DailyChallengeManager.getInstance().recordStar(y, m, d);
        int stars = DailyChallengeManager.getInstance().getStars(y, m, d);
        SuccessRewardViews ui = dlg.ui;
        ProgressChageAction progress = new ProgressChageAction(ui.progressBar, ui.progressBar.getCurrentProgress(), stars, 0.3f);
        RunnableAction update = Actions.run(new ProgressLabelUpdater(dlg, stars));
        // After 0.2 s the bar moves over 0.3 s. ProgressLabelUpdater then sets the label and
        // handles reaching five.
        ui.progressGroup.addAction(Actions.sequence(Actions.delay(0.2f), progress, update));
    }

    /**
     * The start is the source's centre in stage coordinates, and the end is the third panel's
     * icon. ArrayEncoder.splitIntoParts(amount, 10) splits the amount, with one flying item per
     * part, launched 0.1 s apart and 0.3 s in flight. CoinRewardCallback receives the parts, and
     * DelayedRunnable2 wraps after for the end. The dialog must be on a stage, since the effect is
     * added to it.
     */
    public static void flyCoins(DailyRewardDialog dlg, int amount, Actor source, Runnable after) {
        Vector2 start = source.localToStageCoordinates(new Vector2(source.getWidth() / 2f, source.getHeight() / 2f));
        Vector2 end = dlg.thirdPanel.getIconPosition();

        ArrayList<Integer> parts = ArrayEncoder.splitIntoParts(amount, 10);
        FlyEffect fly = new StarFlyAction(parts.size());
        fly.stepDelay = 0.1f;
        fly.moveDuration = 0.3f;
        fly.position = start;
        fly.target = end;
        fly.listener = new CoinRewardCallback(dlg, parts);
        fly.onComplete = new DelayedRunnable2(dlg, after);

        dlg.getStage().addActor(fly);
        fly.start();
    }

    public static void showPanel(DailyRewardDialog dlg) {
        SuccessRewardViews ui = dlg.ui;
        ui.closeButton.setVisible(true);
        // Makes the group visible, slides it up 300 over 0.2 s to undo the offset set in initUI,
        // then runs TaskRunnable(1, dlg).
        ui.bottomGroup.addAction(Actions.sequence(Actions.visible(true), Actions.moveBy(0, 300, 0.2f, Interpolation.pow2), Actions.run(new TaskRunnable(1, dlg))));
    }

    public DailyRewardDialog(boolean modal, int level) {
        super(modal, level);
    }
}
