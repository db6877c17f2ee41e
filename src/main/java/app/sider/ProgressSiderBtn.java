/*
 * Side-menu button that counts the daily challenge manager's level sets and shows completed over
 * total in its label. It plays the active animation and shows the tag image while the
 * finishedReward preference holds a non-empty string.
 */
package app.sider;

import app.daily.DailyChallengeManager;
import app.rank.model.LevelSet;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;

public final class ProgressSiderBtn extends SiderBtn {

    public ProgressSiderBtn(String spinePath, String title) {
        super(spinePath, title);
    }

    @Override
    public final void refresh() {
        ArrayList<LevelSet> list = DailyChallengeManager.getInstance().getMonths();
        int totalWeeks = list.size();
        int completedWeeks = 0;
        for (LevelSet levelSet : list) {
            int completedLevels = levelSet.countCompleted();
            // A set counts as done once its completed levels reach info.timeLimit. For example,
            // with 3 sets of which 2 qualify, the label reads 2/3.
            if (completedLevels >= levelSet.info.timeLimit) {
                completedWeeks++;
            }
        }
        ((Label) views.timeLabel).setText(completedWeeks + "/" + totalWeeks);

        // The null default means a missing key is passed to the emptiness check as null.
        boolean canClaimFinishedReward = AppUtils.isNotEmpty(DailyChallengeManager.getInstance().prefs.getString("finishedReward", null));
        views.tagImage.setVisible(canClaimFinishedReward);
        if (canClaimFinishedReward) {
            this.activate();
        } else {
            if (!"idle".equals(((SpineActor) this.views.spine).getCurrAnimationName())) {
                ((SpineActor) views.spine).setAnimation("idle", true);
            }
        }
    }

}
