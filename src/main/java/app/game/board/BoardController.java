/*
 * Drives a board game's move flow and play animations. It owns an ActionQueue of handlers built
 * from the shared GameContext, and reads and writes the GameState that context supplies. reset
 * rebuilds the full handler chain, reload a shorter one, and both start the queue. When a card or
 * a domino half is played, animateAway or animateFlyOut pays the star reward, records an undo
 * HistoryRecord, moves the card into the element queue's current slot and flies it there with
 * scale, arc and spin. useUndoBooster shakes cards that still match the current card and points
 * the player at the undo booster.
 */
package app.game.board;

import app.barcode.aztec.AztecEncoder;
import app.barcode.aztec.GameUtils;

import app.booster2.BoosterActor;
import app.booster3.BoosterView;
import app.card.SmallCard;
import app.card.DominoSection;
import app.card.ElementCard;

import app.flow.handlers.BoosterMoveHandler;
import app.flow.handlers.BombThrowHandler;
import app.flow.handlers.CheckExplodeHandler;
import app.flow.handlers.CheckScrollHandler;
import app.flow.handlers.CheckStartFlowHandler;
import app.flow.handlers.CheckStateHandler;
import app.flow.handlers.CoinFlyHandler;
import app.flow.handlers.EmptyCheckHandler;
import app.flow.handlers.KeyUnlockHandler;
import app.flow.handlers.RewardHandler;
import app.flow.handlers.SafeUnlockHandler;
import app.flow.handlers.SpineCreateHandler;
import app.flow.handlers.ToggleSwitchHandler;

import cn.lorrolix.domino.entity.ElementType;
import cn.lorrolix.domino.entity.HistoryType;
import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;
import game.UndoHistory;

import w2.ElementPlacement;
import game.GameContext;
import game.GameState;
import model.BaseSection;
import app.model.HistoryRecord;
import chain.ActionQueue;
import util.ElementUtils;
import app.audio.ButtonSound;
import galvaLin.SafeUtils;

import java.util.ArrayList;

public class BoardController {
    public final GameState gameState;
    /**
     * Handlers go in through add, in the order listed below. reset and reload change the chain by
     * clearing it and adding again.
     */
    public final ActionQueue actionQueue = new ActionQueue();
    public final GameContext screen;

    public BoardController(GameContext screen) {
        this.screen = screen;
        this.gameState = screen.getGameState();
    }

    /**
     * Builds the full chain: reward, spine and toggle first, then the eight shared handlers, then
     * EmptyCheckHandler last. It does not start the queue; reset does that after calling it.
     */
    public void init() {
        GameContext screen = this.screen;
        RewardHandler rewardHandler = new RewardHandler(screen);
        // This cast throws ClassCastException unless the context is also an ElementPlacement.
        rewardHandler.level = (ElementPlacement) screen;
        actionQueue.add(rewardHandler);
        actionQueue.add(new SpineCreateHandler(screen));
        actionQueue.add(new ToggleSwitchHandler(screen));
        initActions();
        actionQueue.add(new EmptyCheckHandler(screen));
    }

    /**
     * The eight handlers shared by init and reload, in the same order in both.
     */
    public final void initActions() {
        GameContext screen = this.screen;
        actionQueue.add(new CheckStateHandler(screen));
        actionQueue.add(new CoinFlyHandler(screen));
        actionQueue.add(new CheckScrollHandler(screen));
        actionQueue.add(new KeyUnlockHandler(screen));
        actionQueue.add(new SafeUnlockHandler(screen));
        actionQueue.add(new CheckExplodeHandler(screen));
        actionQueue.add(new BoosterMoveHandler(screen));
        actionQueue.add(new BombThrowHandler(screen));
    }

    /**
     * Skips the reward, spine and toggle handlers. The final handler is EmptyCheckHandler once the
     * level is finished or its board is cleared (a step that took the last card, such as an
     * add-moves card's coins, reloads), otherwise CheckStartFlowHandler.
     */
    public void reload() {
        // busy is cleared and the old chain dropped before handlers are added again, so nothing
        // from the previous run stays queued.
        gameState.busy = false;
        actionQueue.clear();
        initActions();
        if (gameState.finished || gameState.elements.isEmpty()) {
            actionQueue.add(new EmptyCheckHandler(screen));
        } else {
            actionQueue.add(new CheckStartFlowHandler(screen));
        }
        actionQueue.start(null);
    }

    public void reset() {
        // Like reload, except that it first hides any hint on screen and rebuilds the full init
        // chain.
        if (screen.getHint() != null) screen.getHint().hideHint();
        gameState.busy = false;
        actionQueue.clear();
        init();
        actionQueue.start(null);
    }

    /**
     * Runs three tracks in parallel. Scale goes 1.5, 1.3, a hold, then 1, over 0.5s. Movement arcs
     * to stageMid's centre at yOffset − 30 over 0.56s, then bounces +40 and −10, so it settles
     * exactly yOffset above the centre after 0.71s. Rotation turns by deltaRot over 0.66s.
     */
    public static SequenceAction createArrivalAction(float yOffset, float deltaRot, Group stageMid) {
        return Actions.sequence(
                Actions.parallel(
                        // Scale animation
                        Actions.sequence(
                                Actions.scaleTo(1.5f, 1.5f, 0.10f),
                                Actions.scaleTo(1.3f, 1.3f, 0.10f),
                                Actions.delay(0.10f),
                                Actions.scaleTo(1, 1, 0.20f)
                        ),
                        // Movement animation
                        Actions.sequence(
                                MyActions.parabolaMoveToAligned(
                                        stageMid.getWidth() / 2f,
                                        stageMid.getHeight() / 2f + yOffset - 30f,
                                        Align.center,
                                        1000f,
                                        0.56f,
                                        Interpolation.pow2Out
                                ),
                                Actions.moveBy(0f, 40f, 0.08f),
                                Actions.moveBy(0f, -10f, 0.07f)
                        ),
                        // Rotation
                        Actions.rotateBy(deltaRot, 0.66f, Interpolation.pow3Out)
                )
        );
    }

    /**
     * Plays one half of a domino section. The chosen half becomes a new element card, which flies
     * to the current slot while the section loses that half. The history record keeps the spawned
     * card so it can be undone.
     */
    public final void animateFlyOut(DominoSection section, float targetRot, boolean firstElementSelected) {
        showStarReward(section);
        ElementCard moveElement = spawnElement(section, firstElementSelected);

        GameState gameState = this.gameState;
        UndoHistory history = gameState.history;
        HistoryRecord record = new HistoryRecord(HistoryType.secondSection);
        // The previous current card is saved with its position and rotation. With no current card,
        // x, y and rotation keep their defaults.
        GameState owner = (GameState) history.state;
        ElementCard previous = owner.currentCard;
        record.currentCard = previous;
        record.target = section;
        record.spawned = moveElement;
        record.turn = owner.turn;
        if (previous != null) {
            record.x = previous.getX();
            record.y = previous.getY();
            record.rotation = previous.getRotation();
        }
        ((ArrayList) history.moves).add(record);

        GameContext screen = this.screen;
        screen.getElementQueue().removeCurrent(0.45f);

        gameState.elements.remove(section);
        screen.getElementQueue().moveToCurrent(moveElement);
        section.removeElement(firstElementSelected);
        screen.refreshHud();

        Group stageMid = screen.getElementQueue().groups.currentGroup;
        // The stage-space x of the card's centre is compared with the slot's centre to pick the
        // direction of the spin.
        Vector2 a = moveElement.localToStageCoordinates(new Vector2(moveElement.getWidth() / 2f, moveElement.getHeight() / 2f));
        Vector2 b = stageMid.localToStageCoordinates(new Vector2(stageMid.getWidth() / 2f, stageMid.getHeight() / 2f));

        int dir = a.x < b.x ? -1 : 1;
        float delta = targetRot - section.getRotation();

        // Spin toward the side of travel, by more than half a turn
        if (dir <= 0) {
            while (delta >= 0) delta -= 360;
            // Left of the slot, delta is pushed to −180 or lower. For example, target 90 and
            // rotation 0 give 90, then −270, which is kept. A delta of −30 skips the loop and
            // becomes −390.
            if (Math.abs(delta) < 180) delta -= 360;
        } else {
            while (delta <= 0) delta += 360;
            // This is the mirror case for a card right of the slot: delta ends at +180 or more, so
            // −30 becomes 330.
            if (Math.abs(delta) < 180) delta += 360;
        }

        moveElement.playJump(targetRot);
        moveElement.addAction(createArrivalAction(36f, delta, stageMid));
        screen.refreshHud();
    }

    /**
     * Plays a whole card: a normal history record without a spawned card, and the card itself
     * flies to the current slot.
     */
    public final void animateAway(ElementCard card, float targetRot) {
        showStarReward(card);
        GameState gameState = this.gameState;
        UndoHistory history = gameState.history;
        HistoryRecord record = new HistoryRecord(HistoryType.normal);
        GameState owner = (GameState) history.state;
        ElementCard previous = owner.currentCard;
        record.currentCard = previous;
        record.target = card;
        record.turn = owner.turn;
        if (previous != null) {
            record.x = previous.getX();
            record.y = previous.getY();
            record.rotation = previous.getRotation();
        }
        ((ArrayList) history.moves).add(record);

        GameContext screen = this.screen;
        screen.getElementQueue().removeCurrent(0.45f);
        gameState.elements.remove(card);
        screen.getElementQueue().moveToCurrent(card);
        screen.refreshHud();

        Group stageMid = screen.getElementQueue().groups.currentGroup;
        Vector2 a = card.localToStageCoordinates(new Vector2(card.getWidth() / 2f, card.getHeight() / 2f));
        Vector2 b = stageMid.localToStageCoordinates(new Vector2(stageMid.getWidth() / 2f, stageMid.getHeight() / 2f));

        int dir = a.x < b.x ? -1 : 1;
        float delta = targetRot - card.getRotation();

        if (dir <= 0) {
            while (delta >= 0) delta -= 360;
            if (Math.abs(delta) < 180) delta -= 360;
        } else {
            while (delta <= 0) delta += 360;
            if (Math.abs(delta) < 180) delta += 360;
        }

        // Only a card that is not a SmallCard, landing at exactly 90°, settles 36 above the slot
        // centre. Every other card settles at the centre.
        boolean isChain = card instanceof SmallCard;
        float arcHeight = (!isChain && targetRot == 90.0f) ? 36.0f : 0.0f;

        card.playJump(targetRot);
        card.addAction(createArrivalAction(arcHeight, delta, stageMid));
        screen.refreshHud();
    }

    /**
     * The new element takes the chosen half's type: shown as a one-type list,
     * with the raw type kept in pendingElementTypes. It is centred on the domino (align 1 is
     * centre) inside the same parent.
     */
    public final ElementCard spawnElement(DominoSection domino, boolean useFirst) {
        BaseSection section = new BaseSection();
        section.typeId = 101;
        ElementCard elementCard = SafeUtils.createElement(section, screen);
        ElementType elementType = useFirst ? domino.first : domino.second;
        elementCard.setElementTypes(ElementUtils.listOf(elementType));
        elementCard.setRotation(domino.getRotation());
        ArrayList<ElementType> arrayList = new ArrayList<>();
        arrayList.add(elementType);
        elementCard.pendingElementTypes = arrayList;
        elementCard.setPosition(domino.getX(Align.center), domino.getY(Align.center), Align.center);
        // The domino must still have a parent; the new card joins that parent beside it.
        domino.getParent().addActor(elementCard);
        return elementCard;
    }

    /**
     * The star effect always plays, and the placed card wins the level's starCount stars (the
     * reward the win pays out). Cash is awarded only when starCount > 0 and no bonus is active.
     */
    public final void showStarReward(ElementCard card) {
        Vector2 vector2 = card.localToStageCoordinates(new Vector2(card.getWidth() / 2.0f, card.getHeight() / 2.0f));
        float x = vector2.x;
        float y = vector2.y;
        GameContext screen = this.screen;
        AztecEncoder.addSpineEffect("star", x, y, screen.getStage());
        GameState state = this.gameState;
        int starCount = state.starCount;
        // rewardScore grows by starCount before the early return, so it changes even when no cash
        // is paid.
        state.rewardScore += starCount;
        if (starCount <= 0 || state.activeBonus != null) return;

        // Obtains the shared instance before the reward value is read
        ButtonSound.getInstance();
        // Cash is starCount times the converted value. For example, 2 stars and a converted value
        // of 5 give "+10".
        int totalReward = starCount * (int) ButtonSound.convertCash(3L);
        Group rewardUi = (Group) GameUtils.getObject("rewardCashItem");
        ((Label) rewardUi.findActor("numLabel")).setText("+" + totalReward);
        state.cash += totalReward;

        Vector2 pos = card.localToStageCoordinates(new Vector2(card.getWidth() / 2.0f, card.getHeight() / 2.0f));
        // x is clamped so the popup stays inside the effect group. With a width of 720 and a popup
        // 200 wide, x stays within 100–620. y sits 60 above the card.
        rewardUi.setPosition(MathUtils.clamp(pos.x, rewardUi.getWidth() / 2.0f, screen.getEffectGroup().getWidth() - rewardUi.getWidth() / 2.0f), pos.y + 60.0f, Align.center);
        screen.getEffectGroup().addActor(rewardUi);

        // Grows and rises 20 in 0.2s, holds 0.2s, then rises 100 while fading and shrinking over
        // 0.5s, and is removed after 0.9s in total.
        rewardUi.addAction(Actions.sequence(
                Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.moveBy(0.0f, 20.0f, 0.2f)),
                Actions.delay(0.2f),
                Actions.parallel(Actions.moveBy(0.0f, 100.0f, 0.5f), Actions.alpha(0.0f, 0.5f), Actions.scaleTo(0.0f, 0.0f, 0.5f)),
                Actions.removeActor()
        ));
    }

    public final void useUndoBooster() {
        GameState state = this.gameState;
        ElementCard current = state.currentCard;
        ArrayList<ElementCard> matches = new ArrayList<>();
        for (ElementCard c : state.elements) {
            // A card counts only if it is animated and findPlacement finds a fit between it and
            // the current card. With no such card, nothing happens.
            if (c.animated && ElementUtils.findPlacement(current, c) != null) {
                matches.add(c);
            }
        }
        if (matches.isEmpty()) return;
        GameContext screen = this.screen;
        BoosterView boosterView = screen.getBoosterView();
        BoosterType boosterUndo = BoosterType.boosterUndo;
        BoosterActor hintActor = boosterView.boosterButtons.get(boosterUndo);
        if (hintActor != null) {
            hintActor.playHintAnimation();
        }
        if (!GameUtils.getSettingBool("guide_booster_undo", false)) {
            // The flag is saved before the hint is checked, so a missing hint still uses up the
            // first-time guide.
            GameUtils.putSettingBool("guide_booster_undo", true, true);
            if (screen.getHint() != null) {
                Actor boosterTarget = screen.getBoosterView().findActor(boosterUndo.code);
                BoosterActor actor = screen.getBoosterView().boosterButtons.get(boosterUndo);
                // The first-time guide grants one extra undo, except on an unlimited booster.
                if (!actor.unlimited) {
                    actor.setCount(actor.count + 1);
                }
                screen.getHint().showHintAt(boosterTarget);
            }
        }
        for (ElementCard c : matches) {
            c.shake();
        }
    }
}
