package app.task2;

import app.task.TaskConfig;
import app.task.TaskGroup;
import app.task.TaskManager;
import task.TaskTopBar;

/**
 * Runs when the medals of a claimed task have landed on the top bar: the task's score is added to
 * its group, the bar and the dialog's lists are redrawn, and the dialog takes touches again.
 */
public final class ClaimCompleteAction implements Runnable {
    public final TaskDialog dialog;
    public final TaskGroup group;
    public final TaskConfig task;
    public final TaskDialog.DailyTaskLine line;
    public final TaskTopBar topBar;

    public ClaimCompleteAction(TaskDialog dialog, TaskGroup group, TaskConfig task, TaskDialog.DailyTaskLine line, TaskTopBar topBar) {
        this.dialog = dialog;
        this.group = group;
        this.task = task;
        this.line = line;
        this.topBar = topBar;
    }

    @Override
    public final void run() {
        // The group's medals stop at its goal, as the bar does.
        group.progress = Math.min(group.progress + task.score, group.goal);
        TaskManager.getInstance().saveGroup(group);
        topBar.updateView();
        if ("weekly".equals(task.type)) {
            dialog.refreshWeeklyTasks();
        } else {
            dialog.refreshDailyTasks();
        }
        dialog.setCanTouch(true);
    }
}
