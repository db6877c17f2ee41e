/*
 * Pays out the ad reward by flying rewardScore times the frozen multiplier, so 20 at multiplier 5
 * gives 100 stars, and then runs AfterRewardTask.
 */
package game.dialog;

public final class WatchAdRewardTask implements Runnable {

    public final WatchAdListener listener;

    public WatchAdRewardTask(WatchAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SuccessDialog.flyRewards(
            listener.dialog,
            listener.dialog.levelData.rewardScore * listener.dialog.multiplier,
            listener.dialog.ui.starImage,
                new AfterRewardTask(this)
        );
    }
}
