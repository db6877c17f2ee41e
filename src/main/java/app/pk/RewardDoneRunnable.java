/*
 * Runs after the first reward icons have landed. It refreshes the ranking scroll speed and the
 * panels, submits the user with GoScreenRunnable(1) as the follow-up, re-enables touch and slides
 * in the bottom group.
 */
package app.pk;

import app.daily.UserSync;
import app.dash.GoScreenRunnable;
import app.reward.RankingList;

public final class RewardDoneRunnable implements Runnable {
   public final RewardRunnable parent;

   public RewardDoneRunnable(RewardRunnable parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      RewardRunnable rewardRunnable = this.parent;
      RankingList rankingList = rewardRunnable.dialog.rankingView;
      if(rankingList != null) {
         rankingList.updateScrollSpeed();
      }

      PkSuccessDialog successDialog = rewardRunnable.dialog;
      successDialog.refreshPanels();
      UserSync.submitUser2(new GoScreenRunnable(1));
      successDialog.setCanTouch(true);
      PkSuccessDialog.showBottomGroup(successDialog);
   }
}
