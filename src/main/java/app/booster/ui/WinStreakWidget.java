package app.booster.ui;

import app.media.GroupCopier;
import app.rank.view.LabeledProgressPanel;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The win streak (WinStreak.streak(), the levels won in a row) as a bar of five steps and its count, shown by
 * the pre-level and fail dialogs. It takes the "winStreakWidget" layout when made, so its size is
 * known at once; refresh() shows the stored streak again (after TaskRunnable(6) has counted a win).
 */
public final class WinStreakWidget extends Group {
    /** Steps of the bar, as the lost-item streak bar (ProgressItemCountGroup) has them. */
    public static final int STEPS = 5;
    public final LabeledProgressPanel ui = new LabeledProgressPanel();

    public WinStreakWidget() {
        GroupCopier.copyGroup(this, "winStreakWidget");
        ui.label = findActor("numLabel");
        ui.progressBar = findActor("progressBar");
        ui.progressBar.setTotalProgress(STEPS);
        refresh();
    }

    /** A streak past the last step keeps the bar full; the label shows the whole count. */
    public final void refresh() {
        int streak = WinStreak.streak();
        ui.progressBar.setCurrentProgress(Math.min(streak, STEPS));
        ui.label.setText(streak);
    }
}
