/*
 * Side-menu button gated on player level and the event schedule. It activates only from level 26
 * onward, and only while the schedule reports both a positive weekday bonus and positive remaining
 * time; the countdown then appears in its label. At level 26 or above, the other cases show an
 * ended or not-started label at 0.8 scale. Below 26 the label is left untouched. Every path that
 * does not activate ends at the idle check.
 */
package app.sider;

import app.context.GameSettings;
import app.event.EventSchedule;
import app.media.TimeFormatter;
import app.resources.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class LevelStartSiderBtn extends SiderBtn {

    public LevelStartSiderBtn(String spinePath, String title) {
        super(spinePath, title);
    }

    /**
     * Each loop tick calls refresh so the countdown text keeps updating. The value 1 is passed to
     * the TimeLoopAction constructor.
     */
    public final class LevelStartLoopAction extends TimeLoopAction {
        public LevelStartLoopAction() {
            super(1);
        }

        @Override
        public final void loopCall() {
            refresh();
        }
    }

    @Override
    public final void refresh() {
        // The bound is inclusive: level 26 passes and level 25 fails.
        boolean canStart = GameSettings.getInstance().settings.getLevel() >= 26;
        if (canStart) {
            int sessionWeeks = EventSchedule.getWeekdayBonus();
            if (sessionWeeks > 0) {
                long remain = EventSchedule.getRemainingMillis();
                if (remain > 0)  {
                    ((Label) views.timeLabel).setText(TimeFormatter.format(remain));
                    ((Label) views.timeLabel).setFontScale(1f);
                    activate();
                    // Returning here skips the idle fallback at the end, which every other path
                    // reaches.
                    return;
                } else {
                    ((Label) views.timeLabel).setFontScale(0.8f);
                    ((Label) views.timeLabel).setText(LocalizedStrings.get("vstring/label_ended"));
                }
            } else {
                ((Label) views.timeLabel).setFontScale(0.8f);
                ((Label) views.timeLabel).setText(LocalizedStrings.get("vstring/label_not_start"));
            }
        }

        if (!"idle".equals(((SpineActor) views.spine).getCurrAnimationName())) {
            ((SpineActor) views.spine).setAnimation("idle", true);
        }
    }

}
