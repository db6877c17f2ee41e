/*
 * Credits each coin piece to the dialog's score panel as it lands, and also to the player's row in
 * the ranking list when that list is shown.
 */
package app.pk;

import app.media.AudioManager;
import app.reward.PkScoreItem;
import app.reward.RankingList;
import app.ui.effect.FlyEffect;

import java.util.ArrayList;
import java.util.List;

public final class CoinRewardCallback implements FlyEffect.FlyListener {
   public final PkSuccessDialog pkDialog;
   /**
    * Holds the amount for each piece, indexed by the landing index the effect reports.
    * flyRewardCoins sizes the effect from this list, so every index falls inside it.
    */
   public final List rewards;

   public CoinRewardCallback(PkSuccessDialog pkDialog, ArrayList rewards) {
      this.pkDialog = pkDialog;
      this.rewards = rewards;
   }

   @Override
   public final void onFlyLanded(int index) {
      AudioManager.playSound("common/sound.coin");
      PkSuccessDialog dialog = this.pkDialog;
      PkScoreItem scoreItem = dialog.fourthPanel;
      List rewards = this.rewards;
      if(scoreItem != null) {
         scoreItem.addPkScore(((Integer)rewards.get(index)).intValue());
      }

      RankingList rankingList = dialog.rankingView;
      if(rankingList != null) {
         int amount = ((Integer)rewards.get(index)).intValue();
         if(rankingList.myRow != null) {
            // The row's star total grows in place before the label is rewritten, so the label
            // shows the running sum.
            long total = rankingList.myRow.star += (long)amount;
            rankingList.myRow.starLabel.setText(String.valueOf(total));
         }
      }

   }
}
