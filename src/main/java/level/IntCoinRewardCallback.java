/*
 * Fly-effect listener for energy: as each flying item with index i lands, it plays the coin sound
 * and adds the i-th amount to the energy item, if one is set.
 */
package level;

import java.util.ArrayList;
import java.util.List;

import app.media.AudioManager;
import app.reward.EnergyItem;
import app.ui.effect.FlyEffect;

public final class IntCoinRewardCallback implements FlyEffect.FlyListener {
    public final List amounts;
    public final EnergyItem listener;

    public IntCoinRewardCallback(EnergyItem energyItem, ArrayList arrayList) {
        this.listener = energyItem;
        this.amounts = arrayList;
    }

    @Override // app.ui.effect.FlyEffect.FlyListener
    public void onFlyLanded(int i) {
        AudioManager.playSound("common/sound.coin");
        EnergyItem energyItem = this.listener;
        if (energyItem != null) {
            // Entries must be Integer values aligned with the fly indices; any other type fails
            // the cast.
            energyItem.addEnergy(((Integer) this.amounts.get(i)).intValue());
        }
    }
}
