/*
 * Runs one second after SuccessDialog.show and pays out the level's stars before the bottom
 * buttons appear.
 */
package game.dialog;

public final class StartTask implements Runnable {

    public final SuccessDialog dialog;

    public StartTask(SuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // With a reward of zero or below there is nothing to fly, so the save, unlock and slide-in
        // steps run at once.
        if (dialog.levelData.rewardScore > 0) {
            SuccessDialog.flyRewards(
                    dialog,
                    dialog.levelData.rewardScore,
                    dialog.ui.starImage,
                    new StartRewardTask(this)
            );
        } else {
            SuccessDialog.saveLevelAndExit(dialog);
            dialog.setCanTouch(true);
            SuccessDialog.slideInBottom(dialog);
        }
    }
}
