/*
 * On a click, removes the tutorial mask if present, passes the group to GuideManager.applyStep,
 * runs the group's onFinish callback if set, and clears the tutorial's activeKey.
 */
package guide;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import work.pending.PendingWork;

public final class GroupClickListener extends ClickListener {
    public final GuideManager tutorial;
    public final PendingWork group;

    public GroupClickListener(GuideManager tutorial, PendingWork group) {
        this.tutorial = tutorial;
        this.group = group;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The null check lets the click complete even when no mask is attached.
        if (tutorial.maskGroup != null) {
            tutorial.maskGroup.remove();
        }
        GuideManager.applyStep(group);
        if (group.onFinish != null) {
            group.onFinish.run();
        }
        tutorial.activeKey = null;
    }
}
