/*
 * PkSuccessDialog.show schedules this one second after the dialog opens. A positive rewardScore is
 * flown as icons and finishes in RewardDoneRunnable. A zero or negative reward skips the animation
 * but still does the user submit, the touch enable and the bottom-group reveal directly.
 */
package app.pk;

import app.daily.UserSync;
import app.dash.GoScreenRunnable;

public final class RewardRunnable implements Runnable {
   public final PkSuccessDialog dialog;

   public RewardRunnable(PkSuccessDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      PkSuccessDialog successDialog = this.dialog;
      int reward = successDialog.data.rewardScore;
      if(reward > 0) {
         PkSuccessDialog.flyRewardCoins(successDialog, reward, successDialog.ui.imageB, new RewardDoneRunnable(this));
      } else {
         UserSync.submitUser2(new GoScreenRunnable(1));
         successDialog.setCanTouch(true);
         PkSuccessDialog.showBottomGroup(successDialog);
      }

   }
}
