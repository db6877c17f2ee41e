/*
 * Handles landing events from a fly effect. Each landing plays the coin sound and adds the list
 * entry at that index to the shop's coin counter, so the counter rises one part at a time.
 */
package app.shop;

import app.media.AudioManager;
import app.reward.CoinItem;
import app.ui.effect.FlyEffect;

import java.util.ArrayList;
import java.util.List;

public final class CoinFlyCallback implements FlyEffect.FlyListener {
    public final ShopScreen screen;
    public final List items;

    public CoinFlyCallback(ShopScreen screen, ArrayList items) {
        this.screen = screen;
        this.items = items;
    }

    @Override
    public final void onFlyLanded(int index) {
        AudioManager.playSound("common/sound.coin");
        CoinItem coinItem = this.screen.coinTarget;
        // The credit is skipped when the shop has no coin counter yet. The sound still plays.
        if (coinItem != null) {
            coinItem.addCoins(((Integer) this.items.get(index)).intValue());
        }

    }
}
