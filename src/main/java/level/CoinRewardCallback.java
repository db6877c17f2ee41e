/*
 * Fly-effect listener: when the flying coin with index i lands, it plays the coin sound and
 * credits the i-th amount to the cash item, if one was given.
 */
package level;

import java.util.ArrayList;
import java.util.List;

import app.media.AudioManager;
import app.reward.CashItem;
import app.ui.effect.FlyEffect;

public final class CoinRewardCallback implements FlyEffect.FlyListener {
    public final List amounts;
    public final CashItem listener;

    public CoinRewardCallback(CashItem cashItem, ArrayList arrayList) {
        this.listener = cashItem;
        this.amounts = arrayList;
    }

    @Override // app.ui.effect.FlyEffect.FlyListener
    public void onFlyLanded(int i) {
        AudioManager.playSound("common/sound.coin");
        CashItem cashItem = this.listener;
        if (cashItem != null) {
            // The list must hold Long values in the same order as the fly indices; a non-Long
            // element fails the cast.
            cashItem.addCash(((Long) this.amounts.get(i)).longValue());
        }
    }
}
