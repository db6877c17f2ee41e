/*
 * Handles each landing of a flying reward item by playing the coin sound and adding that item's
 * share of the coins to the daily reward dialog's third panel, if that panel exists.
 */
package app.reward2;

import java.util.ArrayList;
import java.util.List;

import app.media.AudioManager;
import app.reward.StarItem;
import app.ui.effect.FlyEffect;

public final class CoinRewardCallback implements FlyEffect.FlyListener {
    public final DailyRewardDialog dialog;
    public final List<Integer> coins;

    public CoinRewardCallback(DailyRewardDialog dialog, ArrayList<Integer> coins) {
        this.dialog = dialog;
        this.coins = coins;
    }

    @Override
    public final void onFlyLanded(int index) {
        AudioManager.playSound("common/sound.coin");
        StarItem starItem = this.dialog.thirdPanel;
        if (starItem != null) {
            // Landing index selects this item's amount, so coins needs one entry for every item
            // the fly effect launches.
            starItem.addStars(this.coins.get(index));
        }

    }
}
