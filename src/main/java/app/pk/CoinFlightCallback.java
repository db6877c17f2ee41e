/*
 * Per-landing handler for the PK score coin flight: when flyer index lands it plays the coin sound
 * and adds rewards[index] to the dialog's score panel and, when a ranking list with the player's
 * own row exists, to that row's star total and label.
 */
package app.pk;

import app.media.AudioManager;
import app.reward.RankingList;
import app.ui.effect.FlyEffect;

import java.util.ArrayList;
import java.util.List;

public final class CoinFlightCallback implements FlyEffect.FlyListener {
    public final PkFailDialog dialog;
    public final List rewards;

    public CoinFlightCallback(PkFailDialog dialog, ArrayList rewards) {
        this.dialog = dialog;
        this.rewards = rewards;
    }

    @Override
    public void onFlyLanded(int index) {
        AudioManager.playSound("common/sound.coin");
        if (dialog.fourthPanel != null) {
            dialog.fourthPanel.addPkScore((Integer) rewards.get(index));
        }

        RankingList rankingList = dialog.rankingList;
        if (rankingList != null) {
            int value = (Integer) rewards.get(index);
            RankingList.MyRankingRow myRow = rankingList.myRow;
            if (myRow != null) {
                // The compound assignment stores the new total on the row and hands the same value
                // to the label.
                long score = myRow.star += (long) value;
                myRow.starLabel.setText(String.valueOf(score));
            }
        }

    }
}
