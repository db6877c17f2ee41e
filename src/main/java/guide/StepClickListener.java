/*
 * Completes a guide step on click. When the step has no checker, or GuideChecks.check accepts it,
 * afterCheck runs for a set checker, the tutorial mask is removed and the optional onComplete
 * callback runs.
 */
package guide;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import work.pending.GuideStep;

/**
 * 点击完成的引导步骤监听器。
 * <p>
 * 检查通过（或无检查）时移除遮罩并触发完成回调。
 * </p>
 */
public final class StepClickListener extends ClickListener {
    public final GuideManager tutorial;
    public final GuideStep step;
    public final Runnable onComplete;

    public StepClickListener(GuideManager tutorial, GuideStep step, Runnable onComplete) {
        this.tutorial = tutorial;
        this.step = step;
        this.onComplete = onComplete;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A rejected check returns early and leaves the mask up, so a later click can try again.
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
