/*
 * Reacts to each coin of a RedeemCodeDialog fly effect as it lands: it plays the coin sound and
 * adds the amount at that landing index to the dialog's firstPanel.
 */
package app.dialog;

import app.media.AudioManager;
import app.ui.effect.FlyEffect;
import java.util.ArrayList;
import java.util.List;

public final class TreasureCoinSelectListener implements FlyEffect.FlyListener {

    public final RedeemCodeDialog dialog;
    public final List amounts;

    public TreasureCoinSelectListener(RedeemCodeDialog dialog, ArrayList list) {
        this.dialog = dialog;
        this.amounts = list;
    }

    @Override
    public final void onFlyLanded(int index) {
        AudioManager.playSound("common/sound.coin");
        // index is used directly on amounts, so each landing index has to fall within the list
        // passed to the constructor.
        dialog.firstPanel.addCoins(((Integer) amounts.get(index)).intValue());
    }
}
