/*
 * Level-complete dialog that shows the level and its star reward, an optional ranking list, and a
 * lottery bar whose cursor sets an ad multiplier. show locks touch, and one second later StartTask
 * flies the base stars, saves the level and slides up the bottom buttons. While active, act reads
 * the cursor position each frame to set multiplier and highlight one of five slots.
 * WatchAdListener freezes the cursor, and after the ad WatchAdRewardTask flies rewardScore times
 * that multiplier. flyRewards, saveLevelAndExit and slideInBottom are static steps that these task
 * classes share.
 */
package game.dialog;

import app.audio.ButtonSound;
import app.booster.TaskRunnable;
import app.context.GameSettings;
import app.dialog.AnimatedDialog;
import app.media.ActorUtils;
import app.pass.PassRewardDispatcher;
import app.rank.view.SuccessDialogUi;
import app.reward.RankingList;
import app.ui.effect.FlyEffect;
import cn.lorrolix.frame.VStage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import preferences.IntPreference;

import game.GameState;

import utils.ArrayEncoder;

import java.util.ArrayList;

/**
 * 胜利弹窗
 */
public final class SuccessDialog extends AnimatedDialog {

    /**
     * act does nothing until this is true.
     */
    public boolean active;
    public final SuccessDialogUi ui = new SuccessDialogUi();
    /**
     * Stays null when the level has no ranking users, so each use checks it first.
     */
    public RankingList rankingView;
    /**
     * Must be set before initUI runs, since initUI reads its level, reward and ranking info.
     */
    public GameState levelData;
    /**
     * Last value picked by act(). WatchAdRewardTask multiplies rewardScore by it, so it must still
     * hold the slot the cursor stopped on.
     */
    public int multiplier;
    /**
     * Prefix of the watch-ad button text; act appends " x" and the multiplier.
     */
    public String watchAdText;
    /**
     * Idle looks for the five slots are mirrored: slots 1 and 5 use idleDrawable, 2 and 4 use
     * idleDrawableAlt, and 3 uses idleDrawableB.
     */
    public TextureRegionDrawable idleDrawable;
    public TextureRegionDrawable idleDrawableAlt;
    public TextureRegionDrawable idleDrawableB;
    /**
     * Highlight looks are mirrored the same way: 1 for slots 1 and 5, 2 for slots 2 and 4, and 3
     * for slot 3.
     */
    public TextureRegionDrawable highlightDrawable1;
    public TextureRegionDrawable highlightDrawable2;
    public TextureRegionDrawable highlightDrawable3;

    public SuccessDialog(boolean closable, int levelCode) {
        super(closable, levelCode);
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/game/success_dialog.xml";
    }

    @Override
    public final void initUI() {
        // Each cast assumes the actor with that name in the page config has that type; a mismatch
        // throws ClassCastException.
        ui.levelLabel = (Label) findActor("levelLabel");
        ui.rewardStartLabel = (Label) findActor("rewardStartLabel");
        ui.bottomGroup = (Group) findActor("bottomGroup");
        Group contentGroup = (Group) findActor("contentGroup");
        Group dialogTitle = (Group) findActor("dialogTitle");
        ui.infoGroup = (Group) findActor("infoGroup");
        Group levelGroup = (Group) findActor("levelGroup");
        ui.lotteryGroup = (Group) findActor("lotteryGroup");
        ui.rankingGroup = (Group) findActor("rankingGroup");
        Group rewardGroup = (Group) findActor("rewardGroup");
        ui.topGroup = (Group) findActor("topGroup");
        ui.watchAdButton = (IconTextImageButton) findActor("watchAd");
        ui.cursor = (Image) findActor("cursor");
        ui.image1 = (Image) findActor("n1");
        ui.image2 = (Image) findActor("n2");
        ui.image3 = (Image) findActor("n3");
        ui.image4 = (Image) findActor("n4");
        ui.image5 = (Image) findActor("n5");
        ui.starImage = (Image) findActor("star");
        ui.closeButton = (ImageButton) findActor("close");
        ui.nextButton = (TextImageButton) findActor("next");
        ui.levelLabel.setText("Lv. " + levelData.level);
        ui.rewardStartLabel.setText("+" + levelData.rewardScore);
        // The watch-ad button and the lottery start hidden.
        ui.watchAdButton.setVisible(false);
        ui.lotteryGroup.setVisible(false);
        // A ranking list is built only when there is at least one user. Otherwise the info group
        // moves down 100 and the lottery group moves up 100 to fill the space left by the hidden
        // ranking.
        if(levelData.rankingInfo!=null&&levelData.rankingInfo.getUsers()!=null&&!levelData.rankingInfo.getUsers().isEmpty()) {
            rankingView = new RankingList(levelData.rankingInfo, ui.rankingGroup.getWidth(), ui.rankingGroup.getHeight());
            ui.rankingGroup.addActor(rankingView);
        }else{
            ui.infoGroup.moveBy(0,-100);
            ui.lotteryGroup.moveBy(0,100);
            ui.rankingGroup.setVisible(false);
        }
        // The third panel is added before layout, and flyRewards later uses its icon as the
        // default star target.
        addThirdPanel();
        layoutPanels();
        slideIn();
        // The close button and bottom group stay hidden until slideInBottom. The bottom group is
        // shifted down 300 at once, with zero duration, so its later 300 rise over 0.2s ends at
        // its laid-out place.
        ui.closeButton.setVisible(false);
        ui.bottomGroup.setVisible(false);
        ui.bottomGroup.addAction(Actions.sequence(
                Actions.moveBy(0,-300,0)
        ));
    }

    @Override
    public final void show() {
        super.show();
        // Touch stays off until the StartTask reward path re-enables it.
        setCanTouch(false);
        addAction(Actions.delay(1f,Actions.run(new StartTask(this))));
    }

    @Override
    public final void postProcessUI() {
        // The top group is aligned only when the dialog is on a stage.
        VStage stage = getStage();
        if (stage != null) {
            ActorUtils.alignToStage(ui.topGroup, stage, 2);
        }
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if(!active)return;
        int slot=1;
        // The cursor's position over the lottery bar picks the multiplier slot.
        float pos = ui.cursor.getX(Align.center) / ui.lotteryGroup.getWidth();
        // Slots are fifths of the lottery width, with multipliers 2, 3, 5, 3, 2. For example, a
        // cursor centre at 150 on a 500-wide group gives 0.3, so multiplier 3 and slot 2.
        if (pos <= 0.2f) { multiplier = 2; slot = 1; }
        else if (pos <= 0.4f) { multiplier = 3; slot = 2; }
        else if (pos <= 0.6f) { multiplier = 5; slot = 3; }
        else if (pos <= 0.8f) { multiplier = 3; slot = 4; }
        else if (pos <= 1.0f) { multiplier = 2; slot = 5; }
        // Button text and reward label update every frame; a reward of 20 at slot 3 shows "+100".
        ui.watchAdButton.setText(watchAdText+" x" + multiplier);
        ui.rewardStartLabel.setText("+" + levelData.rewardScore * multiplier);
        // All five images are reset to idle before one is highlighted, so the previous frame's
        // highlight does not linger.
        ui.image1.setDrawable(idleDrawable);
        ui.image2.setDrawable(idleDrawableAlt);
        ui.image3.setDrawable(idleDrawableB);
        ui.image4.setDrawable(idleDrawableAlt);
        ui.image5.setDrawable(idleDrawable);
        if (slot == 1) ui.image1.setDrawable(highlightDrawable1);
        else if (slot == 2) ui.image2.setDrawable(highlightDrawable2);
        else if (slot == 3) ui.image3.setDrawable(highlightDrawable3);
        else if (slot == 4) ui.image4.setDrawable(highlightDrawable2);
        else if (slot == 5) ui.image5.setDrawable(highlightDrawable1);
    }

    @Override
    public final void bindListeners() {
        // Next plays the sound and passes an object built from 3 and this dialog to
        // PassRewardDispatcher.dispatch.
        ui.nextButton.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                ButtonSound.play();
                PassRewardDispatcher.dispatch(
                    new com.google.android.gms.ads.internal.overlay.d_2(3, SuccessDialog.this)
                );
            }
        });
        ui.watchAdButton.addListener(new WatchAdListener(this));
        ui.closeButton.addListener(new CloseListener());
        // Tapping the ranking group switches the main tab through NextListener.
        ui.rankingGroup.addListener(new NextListener());
    }

    /**
     * Flies totalStars from the centre of source to the player's ranking row, or to the third
     * panel's icon when no row position exists. onComplete is handed on wrapped in a
     * DelayedRunnable with the dialog.
     */
    public static void flyRewards(SuccessDialog dialog, int totalStars, Actor source, Runnable onComplete) {
        // The centre of source is converted to stage coordinates because the fly effect is added
        // to the stage.
        Vector2 start = source.localToStageCoordinates(
                new Vector2(source.getWidth() / 2f, source.getHeight() / 2f)
        );
        Vector2 goal = dialog.thirdPanel.getIconPosition();
        if(dialog.rankingView!=null&&dialog.rankingView.getMyRowStagePosition()!=null)goal=dialog.rankingView.getMyRowStagePosition();
        // The total is split with ArrayEncoder.splitIntoParts using 10. One flyer count per part
        // goes to StarRewardFlyer, and RewardCollector gets the same list.
        ArrayList<Integer> chunks = ArrayEncoder.splitIntoParts(totalStars, 10);
        FlyEffect fly = new StarRewardFlyer(chunks.size());
        // Each step waits 0.1s and each move lasts 0.3s.
        fly.stepDelay   = 0.1f;
        fly.moveDuration= .3f;
        fly.position    = start;
        fly.target      = goal;
        fly.listener    = new RewardCollector(dialog, chunks);
        fly.onComplete  = new DelayedRunnable(dialog, onComplete);
        // The dialog must be on a stage, because getStage() is not null-checked here.
        dialog.getStage().addActor(fly);
        fly.start();
    }

    /**
     * Raises the stored passed level only upward: level 12 over a stored 10 stores 12, while level
     * 8 leaves 10. The user is saved in every case, then submitted with CodeRunnable(0) so stars
     * sync.
     */
    public static void saveLevelAndExit(SuccessDialog dialog) {
        GameSettings settings = GameSettings.getInstance();
        int level = dialog.levelData.level;
        IntPreference levelPreference = settings.settings.passLevels;
        if (level > levelPreference.value) {
            levelPreference.setValue(level);
        }
        GameSettings.getInstance().settings.saveUser();
        app.daily.UserSync.submitUser2(new CodeRunnable(0));
    }

    /**
     * Shows the close button, then slides the bottom group up 300 over 0.2s, undoing the initUI
     * offset, and finally runs TaskRunnable with 3 and the dialog.
     */
    public static void slideInBottom(SuccessDialog dialog) {
        SuccessDialogUi ui = dialog.ui;
        ui.closeButton.setVisible(true);
        ui.bottomGroup.addAction(Actions.sequence(
            Actions.visible(true),
            Actions.moveBy(0, 300, 0.2f, Interpolation.pow2),
            Actions.run(new TaskRunnable(3, dialog))
        ));
    }
}
