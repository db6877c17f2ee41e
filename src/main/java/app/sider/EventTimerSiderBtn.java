/*
 * Side-menu button for the chips event. Refresh first resets the chips manager's state. It then
 * shows the remaining time while the event is unlocked, started and not ended, or shows an ended
 * label once that time runs out. The tag image follows whether the manager has unclaimed rewards,
 * separately from the timer. The nested loop action calls refresh from its loopCall, so adding it
 * to an actor keeps the countdown current.
 */
package app.sider;

import app.media.TimeFormatter;
import app.resources.LocalizedStrings;
import chips.ChipsManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class EventTimerSiderBtn extends SiderBtn {

    public EventTimerSiderBtn(String spinePath, String title) {
        super(spinePath, title);
    }

    public final class EventTimerLoopAction extends TimeLoopAction {
        public EventTimerLoopAction() {
            super(1);
        }

        @Override
        public final void loopCall() {
            refresh();
        }
    }

    @Override
    public final void refresh() {
        // This call comes first so that every check below reads the manager after its reset.
        ChipsManager.getInstance().reset();
        boolean flag = false;
        // When the event is locked, not started or already ended, none of the label branches run,
        // so the label keeps whatever text it last had.
        boolean canStart = ChipsManager.isUnlocked() && ChipsManager.getInstance().isStarted()
                && !ChipsManager.getInstance().isEnded();
        if (canStart) {
            long remain = ChipsManager.getInstance().getRemainingTime();
            if (remain > 0)  {
                ((Label) views.timeLabel).setText(TimeFormatter.format(remain));
                ((Label) views.timeLabel).setFontScale(1f);
                // Only a positive remaining time sets flag. A value of zero or less shows the
                // ended label at 0.8 scale and leaves the spine idle.
                flag = true;
            } else {
                ((Label) views.timeLabel).setFontScale(0.8f);
                ((Label) views.timeLabel).setText(LocalizedStrings.get("vstring/label_ended"));
            }
        }

        if (ChipsManager.getInstance().hasUnclaimed()) {
            views.tagImage.setVisible(true);
        } else {
            views.tagImage.setVisible(false);
        }
        if (flag) {
            this.activate();
        } else {
            if (!"idle".equals(((SpineActor) this.views.spine).getCurrAnimationName())) {
                ((SpineActor) views.spine).setAnimation("idle", true);
            }
        }
    }

}
