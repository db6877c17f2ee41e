/*
 * Side-menu button for the pass. Act accumulates frame time and calls refresh about once per
 * second. Refresh shows the remaining pass time, the tag image for unclaimed rewards, and the
 * active or idle animation.
 */
package app.sider;

import app.media.TimeFormatter;
import app.resources.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import pass.config.PassManager;

public final class TimerSiderBtn extends SiderBtn {
    /**
     * Seconds since the last refresh. It is reset to 0 rather than reduced by 1, so any excess is
     * dropped; for example, 1.02 becomes 0.
     */
    public float elapsed;

    public TimerSiderBtn(String spinePath, String title) {
        super(spinePath, title);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // At 60 frames of about 0.0167 s each, the total crosses 1 roughly every 60 frames, so
        // refresh runs about once a second.
        if (elapsed >= 1) {
            elapsed = 0;
            refresh();
        }
    }

    @Override
    public final void refresh() {
        // This call comes before the checks so that they read the pass after its reset.
        PassManager.getInstance().resetPass();
        boolean isInChips = false;
        boolean canStart = PassManager.isUnlocked() && PassManager.getInstance().isInPass();
        if (canStart) {
            long remain = PassManager.getInstance().getRemainingTime();
            if (remain > 0)  {
                ((Label) views.timeLabel).setText(TimeFormatter.format(remain));
                ((Label) views.timeLabel).setFontScale(1f);
                // Only a positive remaining time sets this flag, and only the flag leads to
                // activate.
                isInChips = true;
            } else {
                ((Label) views.timeLabel).setFontScale(0.8f);
                ((Label) views.timeLabel).setText(LocalizedStrings.get("vstring/label_ended"));
            }
        }

        if (PassManager.getInstance().hasUnclaimedReward()) {
            views.tagImage.setVisible(true);
        } else {
            views.tagImage.setVisible(false);
        }

        if (isInChips) {
            this.activate();
        } else {
            if (!"idle".equals(((SpineActor) this.views.spine).getCurrAnimationName())) {
                ((SpineActor) views.spine).setAnimation("idle", true);
            }
        }
    }

}
