/*
 * Flies the success dialog's rewardScore a second time, starting from the star image and ending in
 * AdRewardDoneRunnable.
 */
package app.pk;

public final class AdWatchRunnable implements Runnable {
   public final WatchAdClickListener parent;

   public AdWatchRunnable(WatchAdClickListener parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      PkSuccessDialog successDialog = this.parent.dialog;
      PkSuccessDialog.flyRewardCoins(successDialog, successDialog.data.rewardScore, successDialog.ui.imageB, new AdRewardDoneRunnable(this));
   }
}
