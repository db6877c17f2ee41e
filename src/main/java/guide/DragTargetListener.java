/*
 * Completes a guide step when a touch on the listener's actor is released over the target named by
 * step.dragToActor. The release point is mapped from the actor's local space through stage space
 * into the target's space and hit-tested. A hit runs the checker gate, removes the tutorial mask
 * and calls onComplete.
 */
package guide;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import work.pending.GuideStep;

/**
 * 拖拽到目标 Actor 上释放时完成的引导步骤监听器。
 * <p>
 * 与 StepTouchListener 不同，此监听器在 touchUp 时检查拖拽释放点是否命中目标 Actor。
 * 目标 Actor 通过 {@link GuideManager#findActorByName(String)} 解析。
 * </p>
 */
public final class DragTargetListener extends InputListener {
    public final GuideManager tutorial;
    public final GuideStep step;
    public final Actor actor;
    public final Runnable onComplete;

    public DragTargetListener(GuideManager tutorial, GuideStep step, Actor actor, Runnable onComplete) {
        this.tutorial = tutorial;
        this.step = step;
        this.actor = actor;
        this.onComplete = onComplete;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the touch so scene2d sends the matching touchUp to this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        Actor target = GuideManager.findActorByName(step.dragToActor);
        // If no actor matches the name, the release does nothing and the step stays open.
        if (target == null) {
            return;
        }

        tutorial.tmpVector.set(x, y);
        actor.localToStageCoordinates(tutorial.tmpVector);
        target.stageToLocalCoordinates(tutorial.tmpVector);

        if (target.hit(tutorial.tmpVector.x, tutorial.tmpVector.y, true) != null) {
            // A rejected check returns before the mask is removed, so a later drag can retry, and
            // afterCheck runs only once check has passed.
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
}
