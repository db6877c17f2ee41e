/*
 * Handles a press on a booster button of the dash board, and does nothing unless the board is
 * started and not locked, paused or busy. A locked booster shows a toast with its unlock level. An
 * unlocked one with no count left and no unlimited flag opens the booster dialog and locks the
 * board until the dialog closes. Otherwise, for the gold card booster, a gold element flies from
 * the button to the controller's group and the board stays busy for half a second.
 */
package app.dash;

import app.audio.ButtonSound;
import app.booster.BoosterDialog;
import app.booster2.BoosterActor;
import app.context.GameSettings;
import app.event.ActorEventUtils;
import app.media.ActorUtils;
import model.BaseSection;
import app.resources.LocalizedStrings;
import app.ui.effect.MessageToast;

import cn.lorrolix.domino.entity.ElementType;
import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;
import util.ObjectHolder;

import java.util.HashMap;
import java.util.Iterator;

import utils.ArrayEncoder;

/**
 * Click listener for booster buttons.
 * Uses the booster when the player has one, opens the booster dialog when none are left,
 * and shows the unlock level when the booster is still locked.
 */
public final class BoosterClickListener extends InputListener {

    public final DashBoard board;
    public final BoosterActor booster;

    public BoosterClickListener(DashBoard board, BoosterActor booster) {
        this.board = board;
        this.booster = booster;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        DashBoard b = this.board;
        BoardState state = b.state;
        // Unlike element clicks, booster presses are also refused while busy is set, as it is
        // during the gold card flight below.
        if (state.started && !state.locked && !state.paused && !state.busy) {
            ButtonSound.play();
            BoosterActor bar = this.booster;
            if (bar.unlocked) {
                ActorEventUtils.play(bar, "common/ActorClicked");
                if (bar.count <= 0 && !bar.unlimited) {
                    Stage stage = b.getStage();
                    // Without a stage the dialog is not shown, the board stays unlocked and the
                    // press has no further effect.
                    if (stage != null) {
                        b.state.locked = true;
                        BoosterDialog dialog = (BoosterDialog) new BoosterDialog(bar.type, 1).build();
                        ActorUtils.showDialog(dialog, stage);
                        // On close the board is unlocked and every booster actor's count is
                        // reloaded from the settings, so each button shows the stored count again.
                        dialog.setCloseCallback(new Runnable() {
                            @Override
                            public final void run() {
                                DashBoard b = BoosterClickListener.this.board;
                                b.state.locked = false;
                                HashMap hashMap = b.boosters;
                                Iterator iterator = hashMap.keySet().iterator();
                                while (iterator.hasNext()) {
                                    BoosterType type = (BoosterType) iterator.next();
                                    BoosterActor bar = (BoosterActor) hashMap.get(type);
                                    int i = GameSettings.getInstance().settings.getBoosterCount(type);
                                    bar.setCount(i);
                                }
                            }
                        });
                    }
                } else {
                    ObjectHolder holder = b.helper.sound;
                    BoosterType type = bar.type;
                    BoosterType boosterGoldCard = BoosterType.boosterGoldCard;
                    // Only the gold card booster acts on this path; other booster types that still
                    // have a count do nothing here.
                    if (type == boosterGoldCard) {
                        DashController ctrl = (DashController) holder.a;
                        Vector2 vector = ActorUtils.getStageCenter((BoosterActor) ctrl.scoreLabelHolder.boosters.get(boosterGoldCard));
                        // The new gold element starts at the button's stage center with rotation
                        // 0.
                        BaseSection baseSection = new BaseSection(ElementType.eleGold.getId());
                        baseSection.x = vector.x; baseSection.y = vector.y;
                        baseSection.rotation = 0.0F;
                        BaseElement element = ArrayEncoder.createElement(baseSection);
                        element.setPosition(vector.x, vector.y, Align.center);
                        ctrl.stage.addActor(element);
                        // For a spine element, playExitAnim ends in the idle pose for 270 degrees,
                        // which matches the -90 degrees the rotation below reaches.
                        if (!element.initialized) {
                            element.playExitAnim();
                            element.initialized = true;
                        }
                        // The previous current actor is dismissed before the gold element takes
                        // its place.
                        ctrl.dismissCurrentActor(0.2F);
                        ctrl.setCurrentActor(element);
                        Actor group = ctrl.group;
                        float toX = group.getWidth() / 2.0F;
                        // The target is the group's center raised by 36, the same offset
                        // ElementFlyer uses for a 90 degree landing.
                        float toY = group.getHeight() / 2.0F + 36.0F;
                        ParallelAction par1 = Actions.parallel(
                                MyActions.parabolaMoveToAligned(toX, toY, 1, 300.0F, 0.3F, null),
                                Actions.rotateTo(-90.0F, 0.3F));
                        element.addAction(Actions.sequence(par1));
                        BoosterActor source = (BoosterActor) ctrl.scoreLabelHolder.boosters.get(boosterGoldCard);
                        // Unlimited boosters keep their count.
                        if (!source.unlimited) {
                            source.setCount(source.count - 1);
                        }
                        // busy blocks further booster presses; CallbackRunnable kind 0 clears it
                        // after 0.5 seconds, which outlasts the 0.3 second flight.
                        b.state.busy = true;
                        DelayAction delAction = Actions.delay(0.5F, Actions.run(new CallbackRunnable(0, b)));
                        b.addAction(delAction);
                    }
                }
            } else {
                MessageToast toast = new MessageToast();
                toast.setMessage(LocalizedStrings.format2("vstring/msg_unlock_level", String.valueOf(bar.type.unlockedLevel)));
                toast.displayTime = 3.0F;
                toast.show();
            }
        }
        // InputListener's default touchDown returns false, so this listener does not go on to
        // receive the matching touchUp.
        return super.touchDown(event, x, y, pointer, button);
    }
}
