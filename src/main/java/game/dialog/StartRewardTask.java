/*
 * Continues StartTask after the level stars have flown in: it refreshes ranking and panels, then
 * runs the same save, unlock and slide-in steps as StartTask's no-reward branch.
 */
package game.dialog;

public final class StartRewardTask implements Runnable {

    public final StartTask task;

    public StartRewardTask(StartTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if(task.dialog.rankingView!=null)task.dialog.rankingView.updateScrollSpeed();
        task.dialog.refreshPanels();
        SuccessDialog.saveLevelAndExit(task.dialog);
        task.dialog.setCanTouch(true);
        SuccessDialog.slideInBottom(task.dialog);
    }
}
