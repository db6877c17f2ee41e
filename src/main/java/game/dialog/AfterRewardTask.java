/*
 * Runs once the ad-multiplied stars have flown in, refreshing the ranking and panels before touch
 * is unlocked.
 */
package game.dialog;

public final class AfterRewardTask implements Runnable {

    public final WatchAdRewardTask task;

    public AfterRewardTask(WatchAdRewardTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if(task.listener.dialog.rankingView!=null)task.listener.dialog.rankingView.updateScrollSpeed();
        task.listener.dialog.refreshPanels();
        task.listener.dialog.setCanTouch(true);
        // The user is submitted first, and ResumeGameTask then syncs stars.
        app.daily.UserSync.submitUser2(new ResumeGameTask());
    }
}
