/*
 * Reacts to each coin landing in the shop's fly effect by playing a coin sound and crediting that
 * coin's cash value to the shop's cash display.
 */
package app.shop;

import app.media.AudioManager;
import app.ui.effect.FlyEffect;

import java.util.ArrayList;
import java.util.List;

// FlyListener for the shop's fly-to-cash-display coin effect.
public final class CoinSelectListener implements FlyEffect.FlyListener {
    public final ShopScreen owner;
    public final List coins;

    public CoinSelectListener(ShopScreen owner, ArrayList coins) {
        this.owner = owner;
        this.coins = coins;
    }

    @Override
    public void onFlyLanded(int index) {
        AudioManager.playSound("common/sound.coin");
        if (owner.cashTarget != null) {
            // The landed index selects the matching value from coins; each element must be a Long,
            // or the cast throws. When cashTarget is null, the sound still plays but nothing is
            // credited.
            owner.cashTarget.addCash(((Long) coins.get(index)).longValue());
        }
    }
}
