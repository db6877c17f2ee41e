/*
 * Completes a guide step when a touch is released after a press or drag, whatever point it ends
 * on. The tutorial's hasPending flag links the calls: touchDown and touchDragged set it, and
 * touchUp consumes it, applies the checker gate, removes the mask and then runs onComplete.
 */
package guide;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import work.pending.GuideStep;

/**
 * 按下或拖拽后抬起即完成的引导步骤监听器。
 * <p>
 * touchUp 时不检查命中目标，只要之前有按下或拖拽且手指抬起，即视为完成。
 * </p>
 */
public final class StepFlagListener extends InputListener {
    public final GuideManager tutorial;
    public final GuideStep step;
    public final Runnable onComplete;

    public StepFlagListener(GuideManager tutorial, GuideStep step, Runnable onComplete) {
        this.tutorial = tutorial;
        this.step = step;
        this.onComplete = onComplete;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        tutorial.hasPending = true;
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        tutorial.hasPending = true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (!tutorial.hasPending) {
            return;
        }
        // The flag is cleared before the check, so after a rejected check a fresh press or drag is
        // needed before another release can complete the step.
        tutorial.hasPending = false;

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
