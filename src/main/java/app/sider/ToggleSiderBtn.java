/*
 * Side-menu button that shows its tag image and plays the active animation while MergeHelper
 * reports a pending reward, and otherwise plays the idle loop. The name check keeps an idle loop
 * that is already running from restarting.
 */
package app.sider;

import app.battle.MergeHelper;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class ToggleSiderBtn extends SiderBtn {

    public ToggleSiderBtn(String spinePath, String title) {
        super(spinePath, title);
    }

    @Override
    public final void refresh() {
        boolean flag = MergeHelper.hasPendingReward();
        views.tagImage.setVisible(flag);
        if (flag) {
            this.activate();
        } else {
            if (!"idle".equals(((SpineActor) this.views.spine).getCurrAnimationName())) {
                ((SpineActor) views.spine).setAnimation("idle", true);
            }
        }
    }
}
