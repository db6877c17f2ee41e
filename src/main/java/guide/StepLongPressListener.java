/*
 * Completes a guide step on a long press detected by libGDX's gesture listener. It applies the
 * step's checker gate, then removes the tutorial mask and runs onComplete.
 */
package guide;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import work.pending.GuideStep;

/**
 * 长按完成的引导步骤监听器。
 * <p>
 * 使用 libGDX 的 {@link ActorGestureListener} 进行长按手势检测。
 * </p>
 */
public final class StepLongPressListener extends ActorGestureListener {
    public final GuideManager tutorial;
    public final GuideStep step;
    public final Runnable onComplete;

    public StepLongPressListener(GuideManager tutorial, GuideStep step, Runnable onComplete) {
        this.tutorial = tutorial;
        this.step = step;
        this.onComplete = onComplete;
    }

    @Override
    public boolean longPress(Actor actor, float x, float y) {
        if (step.checker != null && !GuideChecks.check(step.checker)) {
            // A failed check still returns true, so the long press counts as handled while the
            // mask stays up for another try.
            return true;
        }
        if (step.checker != null) {
            GuideChecks.afterCheck(step.checker);
        }

        tutorial.maskGroup.remove();
        if (onComplete != null) {
            onComplete.run();
        }
        return true;
    }
}
