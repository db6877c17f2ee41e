/*
 * Turns the moves recorded for each element in GameState.pathLines into scene2d animations. For
 * each element, it cancels any drop sequence still stored as the user object. It then builds one
 * sequence: a per-column delay, the columnElements actions, the recorded moves with each
 * DropMoveAction replaced by chained gravity moves, two runnables, a direction-specific drop sound
 * and a final DispatchRunnable. That sequence becomes the new user object. With no path lines, it
 * calls the guide controller's sendSortedPackets instead; neither branch calls queue.next here.
 */
package app.game.step;

import cn.lorrolix.minigame.llk.MoveDirection;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.lorrolix.common.scene2d.actions.GravityMoveToAction;
import com.lorrolix.common.scene2d.actions.SeqGravityMoveToAction;

import com.lorrolix.common.scene2d.actions.MyActions;
import chain.ActionQueue;
import app.dash.DispatchRunnable;
import app.flow.PathCostNormalizer;
import app.media.LogUtil;
import app.reward2.ScreenSwitchRunnable;

import game.llk.ElementDrop;
import game.llk.GameState;
import game.llk.LlkElement;
import game.llk.LlkGameScreen;

import java.util.ArrayList;
import java.util.Map;

public final class DropElementsStep extends LevelStep {

    public DropElementsStep(game.llk.LlkGameScreen state) {
        super(state);
    }

    @Override
    public final void handle(Map<String, Object> map, ActionQueue queue) {
        LogUtil.logDebug(DropElementsStep.class.getName());
        LlkGameScreen screen = this.state;
        PathCostNormalizer tracker = screen.progressTracker;
        GameState data = tracker.state;
        ArrayList tunnels = data.pathLines;
        // normalizeCosts runs only when there is at least one element to animate.
        if (tunnels != null && !tunnels.isEmpty()) {
            tracker.normalizeCosts();

            for (LlkElement element : (ArrayList<LlkElement>) data.pathLines) {
                ElementDrop elementDrop = element.drop;
                // Sets a static default shared by every GravityMoveToAction, once per element; the
                // value stays in force after this step.
                GravityMoveToAction.DEFAULT_GRIVITY = 2000.0F;
                LlkElement elem = elementDrop.element;
                elem.setScale(1.0F);
                // Resets scale and puts the origin at x 51 on the bottom edge before the new
                // animation starts.
                elem.setOrigin(51.0F, 0.0F);
                // an action stored as user object is still running from a previous drop
                Action userObject = (Action) elem.getUserObject();
                // Stays null until the first DropMoveAction, so only the first gravity move gets a
                // start velocity, and each later one is linked to the one before.
                SeqGravityMoveToAction prevGravity = null;
                if (userObject != null) {
                    // Removing the old sequence first keeps two drop sequences from moving the
                    // same actor at once.
                    elem.removeAction(userObject);
                    elem.setUserObject(null);
                }

                ParallelAction sequence = Actions.sequence();
                // Example: columnIndex 3 waits 0.18 s, so the columns start one after another.
                sequence.addAction(Actions.delay(elementDrop.columnIndex * 0.06F));

                ArrayList list = elementDrop.columnElements;
                if (list.size() > 0) {
                    for (Action target : (ArrayList<Action>) list) {
                        sequence.addAction(target);
                    }
                }

                ParallelAction moveSequence = Actions.sequence();
                for (int index = 0; index < elementDrop.emptyCells.size(); index++) {
                    Action act = (Action) elementDrop.emptyCells.get(index);
                    if (act instanceof ElementDrop.DropMoveAction) {
                        // chain the moves as gravity moves, each continuing from the previous one
                        MoveToAction mat = (ElementDrop.DropMoveAction) act;
                        SeqGravityMoveToAction newAct = new SeqGravityMoveToAction();
                        if (index > 0 && prevGravity != null) {
                            newAct.setPrevAction(prevGravity);
                        }
                        // Only the target x and y are taken from the recorded move.
                        newAct.setPosition(mat.getX(), mat.getY());
                        moveSequence.addAction(newAct);
                        if (prevGravity == null) {
                            newAct.setStartVelocity(600.0F);
                        }
                        prevGravity = newAct;
                    } else {
                        // Entries that are not moves stay in their recorded order between the
                        // gravity moves.
                        moveSequence.addAction(act);
                    }
                }
                sequence.addAction(moveSequence);
                sequence.addAction(Actions.run(new com.google.android.gms.ads.internal.overlay.d_2(5, elementDrop)));
                sequence.addAction(Actions.run(new ScreenSwitchRunnable(1)));

                MoveDirection dir = MoveDirection.DOWN;
                ArrayList fallingElements = elementDrop.fallingElements;
                // The direction compares the last recorded start cell with the element's current
                // grid cell. Example: start (2,5) and element (2,3) keep DOWN; start (2,1) gives
                // UP; start (4,3) and element (2,3) give LEFT; cells differing on both axes keep
                // DOWN.
                if (fallingElements.size() > 0) {
                    GridPoint2 gp = (GridPoint2) fallingElements.get(fallingElements.size() - 1);
                    int x = gp.x;
                    int gridX = elem.gridX;
                    if (x == gridX) {
                        if (gp.y <= elem.gridY) {
                            dir = MoveDirection.UP;
                        }
                    } else if (gp.y == elem.gridY) {
                        if (x > gridX) {
                            dir = MoveDirection.LEFT;
                        } else {
                            dir = MoveDirection.RIGHT;
                        }
                    }
                }
                String soundPath = "llk/EleDrop";
                // Builds llk/EleDropUp, Left, Right or Down; DOWN and any other value fall to the
                // default.
                switch (dir) {
                    case UP:
                        soundPath = soundPath + "Up";
                        break;
                    case LEFT:
                        soundPath = soundPath + "Left";
                        break;
                    case RIGHT:
                        soundPath = soundPath + "Right";
                        break;
                    default:
                        soundPath = soundPath + "Down";
                }

                sequence.addAction(MyActions.playSound(soundPath));
                sequence.addAction(Actions.run(new DispatchRunnable(5, elementDrop)));
                elem.addAction(sequence);
                // Stored so the next drop for this element can find this sequence and remove it.
                elem.setUserObject(sequence);
            }
        } else {
            screen.guideController.sendSortedPackets();
        }
    }
}
