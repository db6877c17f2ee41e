/*
 * Completes a guide step when a touch that passed over the step's drag target is released.
 * touchDown clears the tutorial's finished flag. Each touchDragged maps the drag point from the
 * listener's actor through stage space into the target found by step.dragToActor and sets finished
 * on a hit. touchUp completes only if finished is set and the checker passes. Once set, finished
 * stays set, so dragging off the target again before release still completes the step.
 */
package guide;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import work.pending.GuideStep;

/**
 * 拖拽经过目标 Actor 后抬起时完成步骤的触摸监听器。
 * <p>
 * 在 touchDragged 中通过 {@link GuideManager#findActorByName(String)} 查找目标 Actor，
 * 目标未找到时直接忽略本次拖拽。
 * </p>
 */
public final class StepTouchListener extends InputListener {
    public final GuideManager tutorial;
    public final GuideStep step;
    public final Actor actor;
    public final Runnable onComplete;

    public StepTouchListener(GuideManager tutorial, GuideStep step, Actor actor, Runnable onComplete) {
        this.tutorial = tutorial;
        this.step = step;
        this.actor = actor;
        this.onComplete = onComplete;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Cleared here so a hit from an earlier touch does not carry over into this one.
        tutorial.finished = false;
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        Actor target = GuideManager.findActorByName(step.dragToActor);
        if (target == null) {
            return;
        }

        tutorial.tmpVector.set(x, y);
        actor.localToStageCoordinates(tutorial.tmpVector);
        target.stageToLocalCoordinates(tutorial.tmpVector);

        if (target.hit(tutorial.tmpVector.x, tutorial.tmpVector.y, true) != null) {
            tutorial.finished = true;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (!tutorial.finished) {
            return;
        }

        if (step.checker != null && !GuideChecks.check(step.checker)) {
            return;
        }
        if (step.checker != null) {
            GuideChecks.afterCheck(step.checker);
        }

        tutorial.maskGroup.remove();
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
