/*
 * For levels with a scroll direction, this step measures the union of all element bounds in
 * screen-area coordinates. It then works out how far the element layer must slide along one axis
 * so the elements reach the edge named by levelConfig.direct, capped by how far the layer itself
 * can still travel. With no movement it passes gather on. Otherwise it picks carpet animations and
 * adds a "game/ContainerMove" action. That action is built from a map of offsets, a duration at
 * 400 units per second and a PairCallbackRunnable around a runnable calling controller.reload().
 * The queue is not advanced in the moving branch.
 */
package app.flow.handlers;

import com.android.billingclient.api.PairCallbackRunnable;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

import app.asset.AssetCache;
import app.booster3.ElementBoardView;
import app.card.ElementCard;
import app.daily.ActorBounds;
import app.listener.TaskRunner;
import game.GameContext;
import app.level.LevelConfig;
import chain.ActionQueue;

public final class CheckScrollHandler extends BaseHandler {
    public CheckScrollHandler(GameContext context) { super(context); }

    /**
     * Drops any magnitude under 100 to 0 and trims 10 from larger ones, keeping the sign. For
     * example, -250 gives -240 and 60 gives 0.
     */
    public static float shrinkOffset(float value) {
        int sign = value < 0 ? -1 : 1;
        float offset = Math.abs(value);

        offset = offset < 100 ? 0 : offset - 10;
        return sign * offset;
    }

    /**
     * Adds 10 to the magnitude, keeping the sign. For example, -30 gives -40. A non-zero input
     * always gives a magnitude above 10.
     */
    public static float growOffset(float value) {
        int sign = value < 0 ? -1 : 1;

        float offset = Math.abs(value);
        offset += 10;

        return sign * offset;
    }

    @Override
    public final void handle(Map<String, Object> gather, ActionQueue queue) {
        // Levels without a direction, and boards with no elements, skip the scroll check entirely.
        if(state.levelConfig.direct == null || state.elements.size() <= 0) {
            queue.next(gather);
            return;
        }

        final Array<Actor> actors = new Array<Actor>();
        for(ElementCard elementCard : state.elements)
            actors.add(elementCard);

        Rectangle targetRectangle = new Rectangle();
        if(actors.size != 0) {
            // Starting from the extreme float values lets the first actor's bounds set all four
            // edges. Each later actor only widens the box.
            float maxX = -Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;

            for (Actor actor : actors) {
                Rectangle region = ActorBounds.boundingRect(actor);

                minX = Math.min(minX, region.x);
                minY = Math.min(minY, region.y);

                maxX = Math.max(maxX, region.x + region.width);
                maxY = Math.max(maxY, region.y + region.height);
            }

            targetRectangle.set(minX, minY, maxX - minX, maxY - minY);
        }

        // The box corners are converted into screen-area coordinates so they can be measured
        // against the stage width and height.
        Vector2 destLowerPoint = context.getScreenArea().stageToLocalCoordinates(
                new Vector2(targetRectangle.x, targetRectangle.y));

        Vector2 destUpperPoint = context.getScreenArea().stageToLocalCoordinates(
                new Vector2(targetRectangle.x + targetRectangle.width, targetRectangle.y + targetRectangle.height));

        Actor movableActor = context.getBoardView().elementLayer;
        // The layer's origin goes from layer space to stage space, then into screen-area
        // coordinates. movableVector is therefore the layer's current offset within the screen
        // area.
        Vector2 parentVector = movableActor.localToStageCoordinates(new Vector2());
        Vector2 movableVector = context.getScreenArea().stageToLocalCoordinates(parentVector);

        LevelConfig levelConfig = state.levelConfig;
        float moveX = 0, moveY = 0;
        String expandValue = null;
        String upDownValue = null;
        String duplicateDownValue = null;

        // For "up", moveY is the gap from the elements' top edge to the stage top. The travel is
        // capped by -movableVector.y. For example, with stage height 1280, top at 1000 and
        // movableVector.y of -500, 280 < 500 shrinks to 270. With movableVector.y of -200, the
        // move becomes exactly 200 and expandDown plays.
        if("up".equalsIgnoreCase(levelConfig.direct)) {
            moveY = (context.getStage().getHeight() - destUpperPoint.y);
            upDownValue = "idleDown";
            duplicateDownValue = "scrollDown";

            if(moveY > 0) {
                float offset = -movableVector.y;
                if(moveY < offset) {
                    moveY = shrinkOffset(moveY);
                    if (moveY == 0) {
                        duplicateDownValue = upDownValue = null;
                    }
                } else {
                    moveY = offset;
                    duplicateDownValue = upDownValue = null;
                    expandValue = moveY != 0 ? "expandDown" : null;
                }
            } else if(moveY < 0) {
                moveY = growOffset(moveY);
                if (moveY == 0) {
                    duplicateDownValue = upDownValue = null;
                }
            } else {
                duplicateDownValue = upDownValue = null;
            }
        } else if("down".equalsIgnoreCase(levelConfig.direct)) {
            // For "down", a bottom edge above zero gives a negative move. Its cap is how far the
            // layer's top sticks out past the stage top. For example, with the layer at y 0,
            // height 2000 and stage 1280, the cap is 720, so -150 shrinks to -140.
            moveY = -destLowerPoint.y;
            upDownValue = "idleUp";
            duplicateDownValue = "scrollUp";

            if(moveY < 0) {
                float offset = Math.abs(moveY);
                if(offset < movableVector.y + movableActor.getHeight() - context.getStage().getHeight()) {
                    moveY = shrinkOffset(moveY);
                    if (moveY == 0) {
                        duplicateDownValue = upDownValue = null;
                    }
                } else {
                    // At the cap, the move aligns the layer's top edge with the stage top exactly.
                    moveY = context.getStage().getHeight() - (
                            movableVector.y + movableActor.getHeight());

                    duplicateDownValue = upDownValue = null;
                    expandValue = moveY != 0 ? "expandUp" : null;
                }
            } else if(moveY > 0) {
                moveY = growOffset(moveY);
                if (moveY == 0) {
                    duplicateDownValue = upDownValue = null;
                }
            } else {
                duplicateDownValue = upDownValue = null;
            }
        } else if("left".equalsIgnoreCase(levelConfig.direct)) {
            // "left" mirrors "down" on the x axis, using the layer's width against the stage
            // width.
            moveX = -destLowerPoint.x;
            upDownValue = "idleRight";
            duplicateDownValue = "scrollRight";

            if(moveX < 0) {
                float offset = Math.abs(moveX);
                if(offset < movableVector.x + movableActor.getWidth() - context.getStage().getWidth()) {
                    moveX = shrinkOffset(moveX);
                    if (moveX == 0) {
                        duplicateDownValue = upDownValue = null;
                    }
                } else {
                    moveX = context.getStage().getWidth() - (
                            movableVector.x + movableActor.getWidth());

                    duplicateDownValue = upDownValue = null;
                    expandValue = moveX != 0 ? "expandRight" : null;
                }
            } else if(moveX > 0) {
                moveX = growOffset(moveX);
                if (moveX == 0) {
                    duplicateDownValue = upDownValue = null;
                }
            } else {
                duplicateDownValue = upDownValue = null;
            }
        } else if("right".equalsIgnoreCase(levelConfig.direct)) {
            // "right" mirrors "up" on the x axis. The gap is to the stage's right edge, and the
            // cap is -movableVector.x.
            moveX = context.getStage().getWidth() - destUpperPoint.x;
            upDownValue = "idleLeft";
            duplicateDownValue = "scrollLeft";

            if(moveX > 0) {
                float offset = -movableVector.x;
                if(moveX < offset) {
                    moveX = shrinkOffset(moveX);
                    if (moveX == 0) {
                        duplicateDownValue = upDownValue = null;
                    }
                } else {
                    moveX = offset;
                    duplicateDownValue = upDownValue = null;
                    expandValue = moveX != 0 ? "expandLeft" : null;
                }
            } else if(moveX < 0) {
                moveX = growOffset(moveX);
                if (moveX == 0) {
                    duplicateDownValue = upDownValue = null;
                }
            } else {
                duplicateDownValue = upDownValue = null;
            }
        }

        // This also catches small gaps that shrinkOffset reduced to 0, as well as a direction
        // string matching none of the four.
        if(moveX == 0 && moveY == 0) {
            queue.next(gather);
        } else {
            ElementBoardView boardView = context.getBoardView();
            final Runnable _runnable = new Runnable() {
                @Override public void run() {
                    controller.reload();
                }
            };

            Actor carpet = boardView.carpetSpine;
            // Carpet animations play only when the carpet is visible. An expand animation takes
            // precedence and runs once with a TaskRunner callback. Otherwise the scroll animation
            // runs once on track 0 and the idle animation then loops.
            if(carpet != null && carpet.isVisible()) {
                if (expandValue != null)
                    boardView.carpetSpine.setAnimation(expandValue, false, new TaskRunner(7, boardView));
                else if (duplicateDownValue != null && upDownValue != null) {
                    boardView.carpetSpine.setAnimation(duplicateDownValue, false);
                    boardView.carpetSpine.addAnimation(0, upDownValue, true, 0);
                }
            }

            final PairCallbackRunnable runnable = new PairCallbackRunnable(9, boardView, _runnable);

            // The duration is straight-line distance over 400. For example, a move of (0, 270)
            // takes 0.675 seconds.
            float hypotenuse = (float) Math.sqrt(moveY * moveY + moveX * moveX);
            int movePerSeconds = 400;
            float moveDuration = Math.abs(hypotenuse) / movePerSeconds;
            HashMap<String, Object> modules = new HashMap<>();
            modules.put("mb.x", moveX);
            modules.put("mb.y", moveY);
            modules.put("mb.duration", moveDuration);
            modules.put("r.runnable", runnable);

            Actor clutterActor = boardView.elementLayer;
            Action action = AssetCache.getInstance().streamCache.createAction(modules, "game/ContainerMove");
            // The move action is added only when both the layer and the built action exist.
            if(clutterActor != null && action != null) {
                clutterActor.addAction(action);
            }
        }
    }
}
