/*
 * Runs one dash board's scene, and every method shares the BoardState in state (elements,
 * lastElement, score, levelIndex, paused). Scoring drives progress: addScore calls advanceLevel.
 * advanceLevel acts only once state.elements is empty, generates the next level through
 * DashManager and shows the round banner. The banner's callback, DispatchRunnable kind 0, appends
 * rows and unpauses the board. So the board stays paused from a clear until the banner's 2 second
 * delay ends.
 */
package app.dash;

import app.barcode.aztec.AztecEncoder;
import app.barcode.aztec.GameUtils;
import app.event.ActorEventUtils;
import app.media.AudioManager;
import app.media.LogUtil;
import app.rank.view.DashGameScreenUI;
import app.rank.view.LanleTraViews;
import app.resources.LocalizedStrings;
import app.ripple.BoatActor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.google.android.gms.ads.internal.util.y_2;
import util.ObjectHolder;
import lanletra.LanleTraDialog;

import java.util.ArrayList;
import java.util.Iterator;

public final class DashController {
    public Stage stage;
    public DashGameScreenUI ui;
    public Group group;
    public DashBoard scoreLabelHolder;
    public ElementFlyer roundHolder;
    public ObjectHolder sound;
    public boolean sliding;

    public BoatActor boatA;
    public BoatActor boatB;

    public float elapsed;
    public float speed;
    public float interval;
    public boolean finished;
    public BoardGroup sequence;
    public BoardState state;

    /**
     * Moves the element into group without a visible jump. Its center is converted to stage
     * coordinates while it still has its old parent, then into group's space, and it is placed
     * there by its center. Converting after addActor would measure from the wrong parent. The
     * element becomes lastElement, which advanceLevel fades out and dismissCurrentActor drops.
     */
    public final void setCurrentActor(BaseElement actor) {
        Vector2 worldPos = actor.localToStageCoordinates(
            new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)
        );
        Group group = this.group;
        Vector2 localPos = group.stageToLocalCoordinates(worldPos);
        actor.setPosition(localPos.x, localPos.y, Align.center);
        group.addActor(actor);
        state.lastElement = actor;
    }

    /**
     * Returns true and starts the next level only when state.elements is empty; otherwise it
     * returns false and changes nothing.
     */
    public final boolean advanceLevel() {
        boolean cleared = false;
        BoardState state = this.state;
        if (state.elements.isEmpty()) {
            cleared = true;
            state.paused = true;
            AudioManager.playSound("common/sound.level.up");
            final Actor active = state.lastElement;
            if (active != null) {
                final Action action = Actions.sequence(Actions.fadeOut(0.1f), Actions.removeActor());
                active.addAction(action);
            }
            final BoatActor wind = this.boatA;
            if (wind != null) {
                // Both boats are cancelled and dropped so neither carries over into the new level.
                wind.cancel();
                this.boatA = null;
            }
            final BoatActor boat = this.boatB;
            if (boat != null) {
                boat.cancel();
                this.boatB = null;
            }
            state.x = 0.0f;
            state.y = 0.0f;
            state.lastElement = null;
            state.elements.clear();
            // Adds one to the level, e.g. 3 becomes 4, and that same number goes to generateLevel
            // and to the banner text.
            state.levelIndex = ++state.levelIndex;
            String value = String.valueOf(state.levelIndex);
            final String msg = "incrLevel,level=".concat(value);
            LogUtil.logDebug(msg);
            final DashManager manager = DashManager.getInstance();
            final int levelIndex = state.levelIndex;
            manager.generateLevel(state, levelIndex);
            final int levelIndex2 = state.levelIndex;
            // Kind 0 runs after the banner's 2 second delay, and it is what clears paused again.
            showRoundBanner(levelIndex2, new DispatchRunnable(0, this));
        }
        return cleared;
    }

    /**
     * Pauses the board and flashes the warning line, then after 1.5 s on the stage builds a
     * LanleTraDialog bound to state whose onClose runs the fan. clearActions and the alpha reset
     * stop an earlier flash from leaving the line half faded. The flash waits 0.2 s, then twice
     * fades out and back in over 0.2 s each, ending at full alpha.
     */
    public final void playStartSequence() {
        state.paused = true;
        sliding = false;
        final DashGameScreenUI ui = this.ui;
        ui.warnLine.setVisible(true);
        ui.warnLine.clearActions();
        ui.warnLine.getColor().a = 1.0f;

        final SequenceAction flash = Actions.sequence(Actions.alpha(0.0f, 0.2f), Actions.alpha(1.0f, 0.2f));
        final RepeatAction repeat = Actions.repeat(2, flash);
        final DelayAction pause = Actions.delay(0.2f, repeat);
        ui.warnLine.addAction(pause);
        final Runnable onReady = new Runnable() {
            @Override
            public void run() {
                final BoardState boardState = state;
                final LanleTraDialog dialog = new LanleTraDialog(true);
                dialog.ui = new LanleTraViews();
                dialog.result = boardState;
                ((LanleTraDialog) dialog.build()).onClose = new Runnable() {
                    @Override
                    public void run() {
                        final DashController controller = DashController.this;
                        final BoardState state = controller.state;
                        state.fanUses++;
                        // the fan blows away every element that sits low enough on the board
                        final ArrayList<BaseElement> blown = new ArrayList<>();
                        // Elements are collected first and removed in a second loop, so
                        // state.elements is not changed while its iterator walks it.
                        final Iterator iterator = state.elements.iterator();
                        while (iterator.hasNext()) {
                            final BaseElement element = (BaseElement) iterator.next();
                            // getY is in the element's parent coordinates; an element exactly at
                            // 500 is blown too.
                            if (element.getY() <= 500.0f) {
                                blown.add(element);
                            }
                        }
                        AudioManager.playSound("game/sound.wind");
                        final Stage stage = controller.stage;
                        AztecEncoder.addSpineWithAnimation("game/eleFan", "explode", stage.getWidth() / 2.0f, stage.getHeight() / 2.0f, stage);
                        final Iterator<BaseElement> blownIterator = blown.iterator();
                        while (blownIterator.hasNext()) {
                            final BaseElement element = blownIterator.next();
                            // Removing from the list at once means advanceLevel no longer counts
                            // these elements, while their actors still slide 400 right over 0.3 s,
                            // drop to half alpha from 0.2 s and then leave the scene.
                            state.elements.remove(element);
                            element.addAction(Actions.sequence(
                                Actions.parallel(Actions.moveBy(400.0f, 0.0f, 0.3f),
                                    Actions.delay(0.2f, Actions.alpha(0.5f, 0.1f))),
                                Actions.removeActor()));
                        }
                        final DelayAction action = Actions.delay(2.0f, Actions.run(new y_2(10, controller)));
                        controller.group.addAction(action);
                    }
                };
            }
        };
        final DelayAction action = Actions.delay(1.5f, Actions.run(onReady));
        stage.addAction(action);
    }

    /**
     * Adds points to state.score, shows the total, pops the score group and shows the points at
     * displayPos. E.g. a score of 10 plus 2 shows 12 in numLabel and 2 in the popup. displayPos
     * must be in stage coordinates, since the popup goes straight onto the stage.
     */
    public final void addScore(int points, Vector2 displayPos) {
        BoardState state = this.state;
        int total = state.score += points;
        DashGameScreenUI ui = this.ui;
        ui.numLabel.setText(total);

        SequenceAction pop = Actions.sequence(
            Actions.scaleTo(2.0f, 2.0f, 0.1f),
            Actions.scaleTo(0.9f, 0.9f, 0.1f),
            Actions.scaleTo(1.0f, 1.0f, 0.1f)
        );
        ui.scoreGroup.addAction(pop);

        Group popupGroup = (Group) GameUtils.getObject("DashScore");
        ((Label)popupGroup.findActor("label")).setText(points);
        popupGroup.setPosition(displayPos.x, displayPos.y, Align.center);
        this.stage.addActor(popupGroup);
        ActorEventUtils.play(popupGroup, "game/GameAddScore");
        // Runs after every score; the level advances here only if the element list is already
        // empty.
        advanceLevel();
    }

    /**
     * After delay seconds the last element drops 100 units over 0.1 s and leaves the scene.
     * lastElement is cleared at once, so a second call before the drop ends does nothing, as does
     * a call with no lastElement.
     */
    public final void dismissCurrentActor(float delay) {
        BoardState state = this.state;
        Actor old = state.lastElement;

        if (old != null) {
            SequenceAction drop = Actions.sequence(
                Actions.delay(delay),
                Actions.moveBy(0.0F, -100.0F, 0.1f),
                Actions.removeActor()
            );
            old.addAction(drop);
            state.lastElement = null;
        }
    }

    /**
     * Shows the localized round number centered on the stage and plays the banner's event
     * animation. launchCallback runs 2 s later from an action on the stage itself, not on the
     * banner group.
     */
    public final void showRoundBanner(int round, Runnable launchCallback) {
        Group group = (Group)GameUtils.getObject("DashRound");
        Label label = (Label)group.findActor("label");
        label.setText(LocalizedStrings.format2("pony/label_round_n", new Object[] { round }));
  
        Stage stage = this.stage;
        stage.addActor(group);
        group.setPosition(stage.getWidth() / 2.0F, stage.getHeight() / 2.0F, Align.center);
        ActorEventUtils.play(group, "dash/DashRound");

        SequenceAction sequence = Actions.sequence();
        DelayAction delay = Actions.delay(2.0F);
        sequence.addAction(delay);
        RunnableAction run = Actions.run(launchCallback);
        sequence.addAction(run);
        stage.addAction(sequence);
    }
}
