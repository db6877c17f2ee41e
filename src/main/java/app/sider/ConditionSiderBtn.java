/*
 * Side-menu button that shows its tag image and plays the active animation while the task manager
 * reports something claimable, and otherwise returns its spine to the idle loop.
 */
package app.sider;

import app.task.TaskManager;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class ConditionSiderBtn extends SiderBtn {

    public ConditionSiderBtn(String spinePath, String title) {
        super(spinePath, title);
    }

    @Override
    public final void refresh() {
        boolean flag = TaskManager.getInstance().hasClaimable(null);
        views.tagImage.setVisible(flag);
        if (flag) {
            this.activate();
        } else {
            // Checking the current name first keeps an idle loop that is already running from
            // restarting on every refresh.
            if (!"idle".equals(((SpineActor) this.views.spine).getCurrAnimationName())) {
                ((SpineActor) views.spine).setAnimation("idle", true);
            }
        }
    }

}
