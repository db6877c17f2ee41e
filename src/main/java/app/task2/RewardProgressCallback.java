/*
 * Receives landing events from the medal fly effect and updates a single task top bar.
 */
package app.task2;

import com.badlogic.gdx.math.MathUtils;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;

import app.ui.effect.FlyEffect;
import app.rank.view.TaskTopBarViews;
import task.TaskTopBar;
import app.task.TaskGroup;

/** Advances the top bar's progress by one for each medal that lands. */
public final class RewardProgressCallback implements FlyEffect.FlyListener {
    public final TaskTopBar panel;

    @Override
    public final void onFlyLanded(int count) {
        TaskTopBar topBar = panel;
        TaskTopBarViews ui = topBar.ui;
        // Steps from the bar's displayed value, not from the group's stored progress, so the bar
        // climbs one unit per landing. For example, a bar at 4 with a goal of 5 moves to 5, and
        // later landings stay clamped at 5. The label shows group.progress/goal instead.
        int next = (int) (((NinePatchProgressBar) ui.progressBar).getCurrentProgress() + 1);
        TaskGroup group = topBar.task;
        int clamped = MathUtils.clamp(next, 0, group.goal);
        ((NinePatchProgressBar) ui.progressBar).setCurrentProgress(clamped);
        ui.progressLabel.setText(group.progress + "/" + group.goal);
    }

    public RewardProgressCallback(TaskTopBar topBar) {
        panel = topBar;
    }
}
