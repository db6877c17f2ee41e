/*
 * Fly-effect landing callback: each time one flying item lands, it plays the coin sound and adds
 * that item's share of the reward to the owner dialog's third panel.
 */
package app.reward.dialog;

import app.media.AudioManager;
import app.ui.effect.FlyEffect;

import java.util.ArrayList;
import java.util.List;

public final class CoinAwardListener implements FlyEffect.FlyListener {
    public final LlkSuccessDialog owner;
    public final List rewards;

    public CoinAwardListener(LlkSuccessDialog owner, ArrayList rewards) {
        this.owner = owner;
        this.rewards = rewards;
    }

    @Override
    public final void onFlyLanded(int index) {
        AudioManager.playSound("common/sound.coin");
        var panel = this.owner.thirdPanel;
        if (panel != null) {
            // The landing index selects the matching Integer in rewards; if rewards holds 10, 10
            // and 5, landing index 2 adds 5.
            panel.addStars(((Integer) this.rewards.get(index)));
        }
    }
}
