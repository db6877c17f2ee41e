package game.dialog;

import app.media.AudioManager;
import app.reward.RankingList;
import app.ui.effect.FlyEffect;

import java.util.ArrayList;
import java.util.List;

public final class RewardCollector implements FlyEffect.FlyListener {
    /**
     * The dialog whose star counter and ranking are updated.
     */
    public final SuccessDialog rewardFlyer;

    /**
     * Star amounts, one per flying item.
     */
    public final List<Integer> rewards;

    /**
     * Construct a new instance with the container dialog and the list of rewards.
     */
    public RewardCollector(SuccessDialog dialog, ArrayList<Integer> rewardList) {
        this.rewardFlyer = dialog;
        this.rewards = rewardList;
    }

    /**
     * Called when a flying reward lands in the destination UI.
     * <p>
     * It plays a coin sound effect and adds the numeric reward value
     * to the star counter and to the player's ranking row.
     *
     * @param index index of the reward that just finished flying
     */
    @Override
    public void onFlyLanded(final int index) {
        // play coin sound
        AudioManager.playSound("common/sound.coin");
        // The coin sound plays on every landing, even when the dialog has neither a star counter
        // nor a ranking view.
        SuccessDialog dialog = rewardFlyer;

        if (dialog.thirdPanel != null) {
            // index must be a valid position in rewards. The same amount goes to both the counter
            // and the ranking row.
            int listValue = rewards.get(index);
            dialog.thirdPanel.addStars(listValue);
        }

        if (dialog.rankingView != null) {
            int starValue = rewards.get(index);
            RankingList ranking = dialog.rankingView;
            RankingList.RankingRow myRow = ranking.myRow;
            if (myRow != null) {
                // The row's star field and its label are updated together, so the shown text
                // always matches the stored total.
                myRow.star += starValue;
                String starText = String.valueOf(myRow.star);
                myRow.starLabel.setText(starText);
            }
        }
    }
}
