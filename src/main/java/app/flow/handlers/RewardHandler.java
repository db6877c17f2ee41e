/*
 * When the current combo count reaches the level's combo setting, handle spawns one reward card,
 * swaps the two panel preview images and bumps the reward count. With no active bonus, it also
 * pays 20 cash into the panel's gift box. spawnReward places the card on the centre group and
 * later slides it into the element queue. In every case the chain resumes through a delayed action
 * on the centre group: 1 s after a reward, or on the group's next update otherwise.
 */
package app.flow.handlers;

import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import java.util.ArrayList;
import java.util.Map;

import app.asset.AssetCache;
import chain.ActionQueue;
import galvaLin.SafeUtils;
import app.ui.effect.FlyEffect;
import app.card.ElementCard;
import game.GameContext;
import game.GameState;
import model.BaseSection;
import w2.ElementPlacement;
import utils.ArrayEncoder;
import app.media.AudioManager;
import app.booster3.ElementQueueView;
import app.booster3.QueueSwitchPanel;

/**
 * Spawns a reward card once the combo reaches the configured interval,
 * alternating between element 1 and a gold card.
 */
public final class RewardHandler
    extends BaseHandler
{
    /**
     * Must be assigned before handle runs; the constructor leaves it null, and both methods read
     * its views.
     */
    public ElementPlacement level;

    public final void spawnReward(int eleType) {
        AudioManager.playSound("game/sound.reward.create");
        BaseSection param = new BaseSection(eleType);
        // The card is built against the level placement and starts at the top panel's group
        // centre.
        ElementCard card = SafeUtils.createElement(param, level);
        Vector2 matchPos = level.topView.getGroupCenter();
        card.setPosition(matchPos.x, matchPos.y, Align.center);
        level.centerGroup.addActor(card);
        card.flipOnce();
        card.setRotation(0.0f);
        card.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                ElementQueueView eleQueue = level.queueView;
                GameState state = eleQueue.state;
                // The insert index is random in 0..size-1 inclusive, e.g. 0 to 3 with four queued
                // cards, or 0 when the queue is empty.
                int idx = 0;
                if (!state.queueCards.isEmpty()) {
                    idx = MathUtils.random(0, state.queueCards.size() - 1);
                }
                eleQueue.insertElement(card, idx, 0.5f);
            }
        })));
    }

    @Override
    public final void handle(Map<String, Object> map, final ActionQueue nextHandler) {
        GameState state = this.state;
        // A missing current combo counts as 0, so no reward is given.
        int combo = state.comboTracker.current() != null ? state.comboTracker.current().count : 0;
        int intervalLimit = state.levelConfig.combo;
        ElementPlacement level = this.level;
        float delay = 0.0f;
        // A combo setting of 0 or less disables rewards.
        if (combo >= intervalLimit && intervalLimit > 0) {
            int rewardCount = state.rewardCount;
            // Even counts give element 1 and odd counts the gold element: counts 0, 1, 2 give 1,
            // gold, 1.
            if (rewardCount % 2 == 0) {
                spawnReward(1);
            } else {
                spawnReward(ElementType.eleGold.getId());
            }
            QueueSwitchPanel queueSwitchPanel = level.topView;
            // Parity is read from the panel's state before the increment below; it decides which
            // slot shows the gold image.
            if (queueSwitchPanel.state.rewardCount % 2 == 0) {
                queueSwitchPanel.ui.rewardCard.setDrawable(AssetCache.getInstance().textureCache.getDrawable("game/rewardGoldCard"));
                queueSwitchPanel.ui.rewardCard2.setDrawable(AssetCache.getInstance().textureCache.getDrawable("game/rewardCard"));
            } else {
                queueSwitchPanel.ui.rewardCard.setDrawable(AssetCache.getInstance().textureCache.getDrawable("game/rewardCard"));
                queueSwitchPanel.ui.rewardCard2.setDrawable(AssetCache.getInstance().textureCache.getDrawable("game/rewardGoldCard"));
            }
            // Increment and refresh
            state.rewardCount = rewardCount + 1;
            level.refreshHud();

            delay = 1f;

            // Cash flies from the panel into its chest
            if (state.activeBonus == null) {
                GameContext context = this.context;
                if (context.getSidePanel() instanceof QueueSwitchPanel) {
                    QueueSwitchPanel panel = context.getSidePanel();
                    SpineActor spine = panel.ui.giftBox;
                    Vector2 panelCenter = panel.getGroupCenter();
                    Vector2 spineTopPos = spine.localToStageCoordinates(new Vector2(0.0f, 40.0f));
                    ArrayList coinSizes = ArrayEncoder.splitIntoParts(20, 5);
                    FlyEffect flyEffect = new CashFlyEffect(coinSizes.size());
                    flyEffect.stepDelay = 0.1f;
                    flyEffect.moveDuration = 0.3f;
                    flyEffect.position = panelCenter;
                    flyEffect.target = spineTopPos;
                    flyEffect.jitter = 20.0f;
                    flyEffect.onComplete = new CloseAnimationRunnable(spine);
                    Stage stage = context.getStage();
                    stage.addActor(flyEffect);
                    flyEffect.start();
                    // Cash is credited at once, not when the coins land.
                    state.cash += 20;
                    // The gift box opens and loops "opened"; CloseAnimationRunnable closes it when
                    // the flight completes.
                    spine.setAnimation("open", false);
                    spine.addAnimation(0, "opened", true, 0f);
                }
            }
        }
        // Continue the chain after the reward animation
        level.centerGroup.addAction(Actions.delay(delay,
            Actions.run(new RewardContinueRunnable(map, nextHandler))));
    }

    public RewardHandler(GameContext context) {
        super(context);
    }

}
