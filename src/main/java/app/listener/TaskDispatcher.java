/*
 * Runs one of many game and UI actions picked by an integer type, casting the payload to the class
 * that branch needs. Type 0 leaves a merge room: it blocks touch and turns each element at the
 * last grade of its chain, and each reward bubble, into a weighted reward through rewardFor. It
 * then staggers the follow-up actions of those rewards and finally runs ActionTask type 0. Other
 * types pop reward views into a dialog, open quit dialogs with their callbacks, reset card state,
 * route a finished daily level, add a lottery shield up to a cap, or scatter finished magic bubble
 * items as collectables.
 */
package app.listener;



import app.barcode.aztec.GameUtils;
import app.battle.MergeHelper;
import app.booster.BoosterDialog;
import app.booster3.ElementBoardView;
import app.context.GameSettings;
import app.dash.CallbackRunnable;
import app.daily.DailyChallengeManager;
import app.dialog.CommonRewardDialog2;
import app.grid.BaseElement;
import app.level.LevelEntry;
import app.level.ui.PassDialog;
import app.lottery3.LotteryDialog;
import app.media.AudioManager;
import app.media.LogUtil;
import app.media.ValueUtil;
import app.merge.dialog.MagicBubbleDialog;
import app.model.RewardItem2;
import app.model.RewardUtils;
import app.param.AppHelper;
import app.producer.RewardBubble;
import app.producer.RewardSlot;
import app.producer.ShieldPanel;
import app.reward.dialog.LlkSuccessDialog;
import app.reward.dialog.OpenMainRunnable;
import app.reward.dialog.QuitLevelDialog;
import app.rank.model.LevelInfo;
import preferences.IntPreference;
import cards.CardState;
import cards.GameContext;
import game.llk.GameState;
import game.merge.ElementType2;
import game.merge.Reward;
import level.BoardState;
import level.MergeController;
import galvaLin.SafeUtils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import util.ObjectPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TaskDispatcher implements Runnable
{
    /**
     * Chooses the branch in run(); types with no case of their own, including 2 to 13, fall to the
     * magic bubble branch, so their payload must be a MagicBubbleDialog.
     */
    public final int type;
    public final Object payload;

    public TaskDispatcher(int type, Object payload)
    {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        // Counter shared by the branches: type 0 uses it to stagger rewards and type 15 to pair
        // rewards with positions; it starts at 0 on every run.
        int i = 0;
        switch(type) {
            case 0:
            {
                LogUtil.logDebug("go to next room");
                MergePanel2 mergePanel2 = (MergePanel2) payload;
                mergePanel2.setTouchable(Touchable.disabled);
                // The room group slides 300 units right while fading to full alpha, both over 0.2
                // s.
                mergePanel2.ui.roomGroup.addAction(Actions.parallel(Actions.moveBy(300, 0, 0.2F), Actions.alpha(1, 0.2F)));
                MergeController board = mergePanel2.board;
                // Created up front so the delayed path and the empty path below both end in the
                // same ActionTask type 0, which saves progress and moves to the next room.
                ActionTask onFinished = new ActionTask(0, mergePanel2);
                ArrayList<BaseElement> finalElements = new ArrayList<>();
                ArrayList<Actor> rewardActors = new ArrayList<>();
                BoardState model = board.model;
                // elements without a next level are turned into rewards
                for (BaseElement element : model.pieces) {
                    List<ElementType2> grades = element.model.catalogInfo.types;
                    // An element counts as finished when its model is the last entry of its
                    // catalog's type list, for example index 4 in a list of 5.
                    if (grades.indexOf(element.model) == grades.size() - 1) {
                        finalElements.add(element);
                    }
                }
                // Removal happens in a second pass, because it changes model.pieces while the first
                // loop would still be walking it.
                for (BaseElement element : finalElements) {
                    element.removeWithAnimation();
                    ElementType2 rewardType = rewardFor(model, element.model);
                    if (rewardType != null) {
                        // The reward takes the removed element's cell; a null from rewardFor
                        // places nothing there.
                        rewardActors.add(board.boardController.placeElement(element.posX, element.posY, rewardType));
                    }
                }
                for (RewardBubble bubble : (ArrayList<RewardBubble>) model.paths) {
                    // The bubble centre goes through stage coordinates to reach the element layer,
                    // since the bubble and the layer need not share a parent.
                    Vector2 stagePos = bubble.localToStageCoordinates(new Vector2(bubble.getWidth() / 2.0F,
                            bubble.getHeight() / 2.0F));
                    Vector2 localPos = board.boardController.elementLayer.stageToLocalCoordinates(stagePos);
                    ((SpineActor) bubble.counter.actor).setAnimation("explode", false, new CallbackRunnable(9, bubble));
                    // After its explode animation is started with CallbackRunnable type 9 as the
                    // callback, the bubble's reward level goes through rewardFor the same way a
                    // finished element does.
                    ElementType2 rewardType = rewardFor(model, bubble.reward.level);
                    if (rewardType != null) {
                        // Placed at cell 0,0 only to create it; the next line moves it onto the
                        // bubble centre computed above.
                        Actor actor = board.boardController.placeElement(0, 0, rewardType);
                        actor.setPosition(localPos.x, localPos.y, Align.center);
                        rewardActors.add(actor);
                    }
                }
                if (!rewardActors.isEmpty()) {
                    for (; i < rewardActors.size(); i++) {
                        // Cast back to BaseElement. Every actor from placeElement is one.
                        BaseElement element = (BaseElement) rewardActors.get(i);
                        // Reward i gets its follow-up after i times 0.2 s, so three rewards fire
                        // at 0, 0.2 and 0.4 s.
                        board.boardController.addAction(Actions.sequence(Actions.delay(i * 0.2F),
                                Actions.run(new com.google.android.gms.ads.internal.util.k_2(3, board, element))));
                    }
                    // The exit waits one second past the stagger: three rewards give 3 × 0.2 + 1.0
                    // = 1.6 s before onFinished runs.
                    float delay = rewardActors.size() * 0.2F + 1.0F;
                    board.boardController.addAction(Actions.delay(delay, Actions.run(onFinished)));
                } else {
                    // With no rewards the room is left at once, without any delay.
                    onFinished.run();
                }
                return;
            }
            case 1:
                SafeUtils.runIfNotNull((Runnable) payload);
                return;
            // Panels are refreshed before slideIn, so the dialog enters already showing the
            // refreshed content.
            case 14:
                ((BoosterDialog) payload).refreshPanels();
                ((BoosterDialog) payload).slideIn();
                return;
            case 15:
                AudioManager.playSound("common/sound.open.rewards");
                CommonRewardDialog2 commonRewardDialog2 = (CommonRewardDialog2) payload;
                for (RewardItem2 rewardItem2 : (ArrayList<RewardItem2>) commonRewardDialog2.rewardItems) {
                    // Rewards beyond the number of positions are not shown: with 5 rewards and 4
                    // positions the fifth one ends the loop and the method returns.
                    if (i >= commonRewardDialog2.itemPositions.size()) {
                        return;
                    }
                    Vector2 vector2 = (Vector2) commonRewardDialog2.itemPositions.get(i);
                    Actor view = RewardUtils.createRewardView(rewardItem2);
                    view.setPosition(vector2.x, vector2.y, Align.center);
                    // Each view starts invisible at scale 0 so the action below can pop it in.
                    view.setScale(0);
                    view.getColor().a = 0;
                    // Item i waits 0.2 + 0.1·i s (0.4 s for the third), then fades in over 0.4 s
                    // while its scale goes 0 → 1.5 → 0.9 → 1 in the same 0.4 s, and finally runs
                    // CallbackRunnable type 2 on the view.
                    view.addAction(Actions.sequence(
                            Actions.delay(0.2F + i * 0.1F),
                            Actions.parallel(Actions.alpha(1, 0.4F, Interpolation.pow2Out), Actions.sequence(Actions.scaleTo(1.5F, 1.5F, 0.2F), Actions.scaleTo(0.9F, 0.9F, 0.1F), Actions.scaleTo(1, 1, 0.1F))),
                            Actions.run(new CallbackRunnable(2, view))));
                    commonRewardDialog2.addActor(view);
                    commonRewardDialog2.itemActors.add(view);
                    i++;
                }
                return;
            case 16:
            {
                Actor actor = (Actor) payload;
                // The actor is set to scale 0 before it is made visible, so no full-size frame
                // shows first; it then grows to 1.1 and settles to 1.0, 0.2 s per step.
                actor.setScale(0);
                actor.setVisible(true);
                actor.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
                return;
            }
            case 17:
                ObjectPair rhVar = (ObjectPair) payload;
                CardState cardState = (CardState) rhVar.b;
                // The card state is locked before the dialog is built, the same as ActionTask type
                // 4 does.
                cardState.locked = true;
                app.reward2.QuitLevelDialog quitLevelDialog = (app.reward2.QuitLevelDialog) new app.reward2.QuitLevelDialog(cardState).build();
                // Two hooks are set here, the confirm callback and setCloseCallback, each over the
                // same payload.
                quitLevelDialog.confirmCallback = new com.google.android.gms.ads.internal.util.d_2(6, rhVar);
                quitLevelDialog.setCloseCallback(new TaskRunner(6, rhVar));
                return;
            case 18:
                GameContext gameContext = (GameContext) payload;
                CardState cardState2 = gameContext.state;
                // All four card flags are set together: not ready, matched, unlocked and not
                // paused.
                cardState2.ready = false;
                cardState2.matched = true;
                cardState2.locked = false;
                cardState2.paused = false;
                return;
            case 19:
                ((ElementBoardView) payload).assignElementTypes();
                return;
            case 20:
            {
                ObjectPair pair = (ObjectPair) payload;
                ((GameState) pair.b).dialogOpen = true;
                // Same dialog setup as ActionTask type 7, which differs only in the onClose
                // runnable; the game state is flagged as having a dialog open first.
                QuitLevelDialog quitLevelDialog2 = (QuitLevelDialog) new QuitLevelDialog().build();
                quitLevelDialog2.onClose = new com.google.android.gms.ads.internal.util.d_2(10, pair);
                quitLevelDialog2.setCloseCallback(new TaskRunner(8, pair));
                return;
            }
            case 21:
            {
                LlkSuccessDialog llkSuccessDialog = (LlkSuccessDialog) payload;
                // User settings are saved before either of the daily routes below runs.
                GameSettings.getInstance().settings.saveUser();

                LevelInfo levelInfo = llkSuccessDialog.model.boosterSource;
                // The level's chapter, stage and level are passed in that order to both daily
                // calls below.
                int year = levelInfo.chapter;
                int month = levelInfo.stage;
                int day = levelInfo.level;
                if (DailyChallengeManager.getInstance().isDayPlayable(year, month, day)) {
                    GameUtils.putSettingBool("need_reward_daily", true, true);
                    AppHelper.goToMainPage(3);
                } else {
                    DailyChallengeManager.showDailyDialog(year, month, day, new OpenMainRunnable());
                }
                return;
            }
            // Calls advanceLevels with 10, where ActionTask type 8 passes 20.
            case 22:
                ((PassDialog) payload).advanceLevels(10);
                return;
            case 23:
            {
                LotteryDialog lotteryDialog = (LotteryDialog) payload;
                ShieldPanel shieldPanel = lotteryDialog.shieldView;
                MergeHelper mergeHelper = MergeHelper.getInstance();
                IntPreference intPreference = (IntPreference) mergeHelper.state.shields;
                // Shields are capped at 3: a value of 2 becomes 3 and the panel refreshes, while
                // at 3 nothing is added.
                if (intPreference.value < 3) {
                    MergeHelper mergeHelper2 = MergeHelper.getInstance();
                    IntPreference intPreference2 = (IntPreference) mergeHelper2.state.shields;
                    intPreference2.add(1);
                    intPreference2.flush();
                    shieldPanel.refreshShields();
                }
                // Touch is re-enabled whether or not a shield was added.
                lotteryDialog.setCanTouch(true);
                return;
            }
            default:
                MagicBubbleDialog magicBubbleDialog = (MagicBubbleDialog) payload;
                ArrayList<RewardSlot> items = magicBubbleDialog.finishedItems;
                for (int i3 = 0; i3 < items.size(); i3++) {
                    RewardSlot rewardSlot = items.get(i3);
                    LevelEntry LevelEntry = rewardSlot.reward;
                    // MathUtils.random(int, int) includes both ends, so targets fall in x 100 to
                    // 620 and y 450 to 750.
                    float targetX = MathUtils.random(-260, 260) + 360;
                    float targetY = MathUtils.random(-150, 150) + 600;
                    Vector2 target = new Vector2(targetX, targetY);
                    // The first argument grows by 0.2 per item in list order: 0, 0.2 and 0.4 for
                    // three items.
                    magicBubbleDialog.mergeState.addCollectable(i3 * 0.2f, target, LevelEntry);
                }
        }
    }

    /**
     * What a finished element turns into when its room is left: one of the elements of its reward
     * row in the room's config, picked by weight; null when the config has no row for it.
     */
    private static ElementType2 rewardFor(BoardState model, ElementType2 element) {
        for (Reward reward : model.layout.rewards) {
            // The first row whose code matches and that has a probability map wins; matching rows
            // with a null map are skipped, and the weighted pick runs on a copy of the map.
            if (reward.code.equals(element.code) && reward.probabilityMap != null) {
                return model.purchase.k((String) ValueUtil.pickWeighted(new HashMap<>(reward.probabilityMap)));
            }
        }
        return null;
    }
}
