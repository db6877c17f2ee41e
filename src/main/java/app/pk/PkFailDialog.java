/*
 * Result screen after a lost PK round. initUI fills the reward label, adds the score panel and,
 * when ranking users exist, a ranking list; show then blocks touch and starts the reward sequence
 * after 1 s. playCoinFlight flies the score in parts toward the player's ranking row or the panel
 * icon, each landing adding its part, and slideInBottomGroup reveals the bottom buttons. Touch
 * stays off until a reward path turns it back on.
 */
package app.pk;

import app.dialog.AnimatedDialog;
import app.media.ActorUtils;
import app.pk.ui.PkRankLoader;
import app.rank.view.ShopItemPanel;
import app.resources.LocalizedStrings;
import app.reward.PkScoreItem;
import cn.lorrolix.frame.VStage;
import app.daily.AdController;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import rank.PkScoreRankItem;
import utils.ArrayEncoder;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

public final class PkFailDialog extends AnimatedDialog {
    public ShopItemPanel views;
    public PkRankLoader pkData;
    /**
     * Null when the ranking data has no users; each shown use checks for null first.
     */
    public PkScoreRankItem rankingList;

    /**
     * Needs fourthPanel from initUI and an attached stage; callback runs 0.5 s after the flight
     * completes.
     */
    public static void playCoinFlight(PkFailDialog dialog, int times, Actor target, Runnable callback) {
        Vector2 pos = target.localToStageCoordinates(new Vector2(target.getWidth() / 2f, target.getHeight() / 2f));
        Vector2 targetPos = dialog.fourthPanel.getIconPosition();
        // The player's ranking row, when it has a stage position, replaces the panel icon as the
        // destination.
        if (dialog.rankingList != null && dialog.rankingList.getMyRowStagePosition() != null) {
            targetPos = dialog.rankingList.getMyRowStagePosition();
        }

        // One flyer per part; CoinFlightCallback adds part i when flyer i lands.
        ArrayList numbers = ArrayEncoder.splitIntoParts(times, 10);
        PkScoreCoinFlight fly = new PkScoreCoinFlight(numbers.size());
        fly.stepDelay = 0.1f;
        fly.moveDuration = 0.3f;
        fly.position = pos;
        fly.target = targetPos;
        fly.listener = new CoinFlightCallback(dialog, numbers);
        fly.onComplete = new DelayedCallbackRunnable(dialog, callback);

        dialog.getStage().addActor(fly);
        fly.start();
    }

    public static void slideInBottomGroup(PkFailDialog dialog) {
        // Pairs with the instant -300 drop in initUI: each call lifts the group 300, so one call
        // restores its place.
        dialog.views.groupA.addAction(sequence(
                visible(true),
                Actions.moveBy(0, 300, 0.2f, Interpolation.pow2),
                // The watch-ad button shows once the group is in, if an ad is ready.
                run(() -> {
                    if (AdController.isReady()) {
                        dialog.views.iconButton.setVisible(true);
                    }
                })
        ));
    }

    public PkFailDialog(boolean isWide) {
        super(isWide);
    }

    public String getPageConfigPath() {
        return "ui/dialog/pk/pk_fail_dialog.xml";
    }

    public void initUI() {
        views.label = (Label) findActor("rewardStartLabel");
        views.groupA = (Group) findActor("bottomGroup");
        Group contentGroup = (Group) findActor("contentGroup");
        views.groupB = (Group) findActor("infoGroup");
        views.groupC = (Group) findActor("rankingGroup");
        Group rewardGroup = (Group) findActor("rewardGroup");
        views.groupD = (Group) findActor("topGroup");
        views.iconButton = (IconTextImageButton) findActor("watchAd");
        views.imageA = (Image) findActor("rank");
        views.imageB = (Image) findActor("star");
        views.imageButton = (ImageButton) findActor("close");
        views.button = (TextImageButton) findActor("next");

        // Shows the base reward; the watch-ad button, labelled x2, stays hidden until
        // slideInBottomGroup finds an ad ready.
        views.label.setText(pkData.rewardScore);
        views.iconButton.setText(LocalizedStrings.get("vstring/label_reward") + " x2");
        views.iconButton.setVisible(false);

        // Created in initUI because playCoinFlight reads its icon position and each landing adds
        // to it.
        fourthPanel = new PkScoreItem(false);
        panels.add(fourthPanel);
        layoutPanels();
        slideIn();

        // A null info, a null user list or an empty list all count as no ranking: info moves down
        // 100, the ad button up 100, and the ranking area hides.
        if (pkData.rankingInfo == null ||
                pkData.rankingInfo.getUsers() == null ||
                pkData.rankingInfo.getUsers().isEmpty()) {
            views.groupB.moveBy(0, -100);
            views.iconButton.moveBy(0, 100);
            views.groupC.setVisible(false);
        } else {
            rankingList = new PkScoreRankItem(pkData.rankingInfo, views.groupC.getWidth(), views.groupC.getHeight());
            views.groupC.addActor(rankingList);
        }

        // Hidden and dropped 300 instantly so slideInBottomGroup can slide it back up into place.
        views.groupA.setVisible(false);
        views.groupA.addAction(sequence(Actions.moveBy(0, -300, 0)));
    }

    public void postProcessUI() {
        VStage stage = getStage();
        // Alignment is skipped when the dialog has no stage yet.
        if (stage != null) {
            ActorUtils.alignToStage(views.groupD, stage, 2);
        }
    }

    public void show() {
        super.show();
        // Touch is blocked from the start and turned back on only at the end of a reward path.
        setCanTouch(false);
        addAction(Actions.delay(1f, Actions.run(new PkFailDialog$ShowRewardRunnable(this))));
    }

    public void bindListeners() {
        views.button.addListener(new PkFailDialog$NextClickListener());
        views.iconButton.addListener(new PkFailDialog$WatchAdClickListener(this));
        views.imageButton.addListener(new PkFailDialog$CloseClickListener());
        views.imageA.addListener(new PkFailDialog$RankClickListener());
    }
}
