/*
 * Finishes the watch-ad bonus by refreshing the ranking scroll speed and the dialog panels,
 * re-enabling touch and submitting the user with no follow-up runnable.
 */
package app.pk;

import app.daily.UserSync;
import app.reward.RankingList;

public final class AdRewardDoneRunnable implements Runnable {
   public final AdWatchRunnable parent;

   public AdRewardDoneRunnable(AdWatchRunnable parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      AdWatchRunnable adWatchRunnable = this.parent;
      RankingList rankingList = adWatchRunnable.parent.dialog.rankingView;
      if(rankingList != null) {
         rankingList.updateScrollSpeed();
      }

      adWatchRunnable.parent.dialog.refreshPanels();
      // The watch-ad button stays hidden because only ShowWatchButtonRunnable makes it visible
      // again.
      adWatchRunnable.parent.dialog.setCanTouch(true);
      UserSync.submitUser2((Runnable)null);
   }
}
