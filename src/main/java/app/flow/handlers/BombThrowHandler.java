/*
 * Handles one helper card per pass. It removes that card and throws up to three bomb actors from
 * its centre along curved paths to random draggable board cards. The bomb with the highest index
 * then runs the shared finish runnable. With no helper card, the chain moves straight to the next
 * handler. Otherwise the chain is not advanced here, and completion rests with the finish
 * runnable.
 */
package app.flow.handlers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.CatmullRomMoveAction;
import com.lorrolix.common.scene2d.actions.MyActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.booster2.HelperEffectActor;
import chain.ActionQueue;
import galvaLin.SafeUtils;
import app.card.ElementCard;
import app.card.HelperCard;
import game.GameContext;
import game.GameState;

public final class BombThrowHandler
    extends BaseHandler
{

    public BombThrowHandler(GameContext context) {
        super(context);
    }

    public final void handle(Map<String, Object> context, ActionQueue nextDispatcher) {
        GameState state = this.state;
        ArrayList allBombs = state.registry.findAll(HelperCard.class);
        int bombCount = allBombs.size();
        if (bombCount > 0) {
            // Only the first helper card found is used; any others stay for later passes.
            ElementCard hotCard = (ElementCard) allBombs.remove(0);
            BoardReloadRunnable onFinish = new BoardReloadRunnable(1, this);
            GameState gameState = state;
            gameState.removeElement(hotCard);
            RemoveActorAction removeActor = Actions.removeActor();
            Action action = Actions.sequence(Actions.delay(0.3f), Actions.alpha(0.0f, 0.2f), removeActor);
            hotCard.addAction(action);
            List freeSlots = new ArrayList();

            for (ElementCard card : state.elements) {
                if (card.animated && card.isDraggable() && card != hotCard) {
                    freeSlots.add(card);
                }
            }

            Collections.shuffle(freeSlots);

            // Up to three random targets
            int maxTargetCount = 3;
            // pairs is a view of the shuffled list; with two candidates both are used, with five
            // only the first three.
            List pairs = maxTargetCount < freeSlots.size() ? freeSlots.subList(0, maxTargetCount) : freeSlots;
            if (!pairs.isEmpty()) {
                float startX = hotCard.getWidth() / 2.0f;
                float startY = hotCard.getHeight() / 2.0f;
                Vector2 startPos = new Vector2(startX, startY);
                hotCard.localToStageCoordinates(startPos);
                Stage stage = this.context.getStage();

                for (int i = 0; i < pairs.size(); ++i) {
                    ElementCard target = (ElementCard) pairs.get(i);
                    HelperEffectActor bomb = new HelperEffectActor();
                    bomb.setPosition(startPos.x, startPos.y, Align.center);
                    stage.addActor(bomb);
                    bomb.setVisible(false);

                    // The landing point is the target's local point (48, 84), converted to stage
                    // coordinates.
                    Vector2 targetPos = new Vector2(48.0f, 84.0f);
                    target.localToStageCoordinates(targetPos);

                    // The control point is the midpoint raised by 200; e.g. start (100, 200) and
                    // target (300, 400) give (200, 500), so the bomb arcs upward.
                    float midX = startPos.x / 2.0f + targetPos.x / 2.0f;
                    float midY = startPos.y / 2.0f + targetPos.y / 2.0f + 200.0f;

                    Vector2 controlPoint = new Vector2(midX, midY);
                    ArrayList<Vector2> bezierPoints = new ArrayList<>();
                    // Start and target are each added twice: a Catmull-Rom spline spans only its
                    // inner points, so the doubled ends make the path begin at the source card and
                    // end on the target.
                    bezierPoints.add(startPos);
                    bezierPoints.add(startPos);
                    bezierPoints.add(controlPoint);
                    bezierPoints.add(targetPos);
                    bezierPoints.add(targetPos);

                    bomb.spine.setAnimation("fly", false);
                    CatmullRomMoveAction moveAction = MyActions.catmullRomMove(bezierPoints, 0.5f, true, -90.0f, Interpolation.pow2In);
                    // Starts are staggered by index: bomb 0 appears after 0.5 s, bomb 1 after 0.6
                    // s, bomb 2 after 0.7 s.
                    Action sequence = Actions.sequence(Actions.delay(0.5f + i * 0.1f), Actions.visible(true), moveAction,
                            Actions.run(new BombExplodeRunnable(this, bomb, target, i, pairs, onFinish)));
                    bomb.addAction(sequence);
                }
            } else {
                // With no target, the finish runnable runs straight away so the pass still
                // completes.
                SafeUtils.runIfNotNull(onFinish);
            }
        } else {
            nextDispatcher.next(context);
        }
    }
}
