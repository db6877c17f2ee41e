/*
 * Side-menu button driven by the race manager. After isNewDay it shows the remaining cooldown, and
 * before that a not-started label. It plays the active animation both while the cooldown runs and
 * before the new day starts. Only an expired cooldown shows the ended label and sends the spine
 * idle.
 */
package app.sider;

import app.media.TimeFormatter;
import app.resources.LocalizedStrings;
import app.race.model.RaceManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class PromoTimerSiderBtn extends SiderBtn {

    public PromoTimerSiderBtn(String spinePath, String title) {
        super(spinePath, title);
    }

    public final class PromoLoopAction extends TimeLoopAction {
        public PromoLoopAction() {
            super(1);
        }

        @Override
        public final void loopCall() {
            refresh();
        }
    }

    @Override
    public final void refresh() {
        boolean todayStart = RaceManager.getInstance().isNewDay();
        if (todayStart) {
            long remain = RaceManager.getInstance().remainingCooldown();
            if (remain > 0) {
                ((Label) views.timeLabel).setText(TimeFormatter.format(remain));
                ((Label) views.timeLabel).setFontScale(1f);
            } else {
                ((Label) views.timeLabel).setFontScale(0.8f);
                ((Label) views.timeLabel).setText(LocalizedStrings.get("vstring/label_ended"));
                if (!"idle".equals(((SpineActor) views.spine).getCurrAnimationName())) {
                    ((SpineActor) views.spine).setAnimation("idle", true);
                }
                // The return skips the activate call at the end, so the expired-cooldown case is
                // the only path that goes idle.
                return;
            }
        } else {
            ((Label) views.timeLabel).setFontScale(0.8f);
            ((Label) views.timeLabel).setText(LocalizedStrings.get("vstring/label_not_start"));
        }

        // Reached when the cooldown is still positive and also when isNewDay is false.
        activate();
    }

}
