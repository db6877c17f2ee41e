/*
 * Landing listener used by flyCashes: each landed piece plays the coin sound and adds that piece's
 * amount to the dialog's first panel.
 */
package app.booster;

import app.media.AudioManager;
import app.ui.effect.FlyEffect;

import java.util.ArrayList;
import java.util.List;

public final class CoinSelectListener implements FlyEffect.FlyListener {
    public final BuyDialog dialog;
    public final List<Integer> amounts;
    
    public CoinSelectListener(BuyDialog owner, ArrayList<Integer> rewards) {
        dialog = owner;
        amounts = rewards;
    }

    /**
     * index picks the matching part from the split list that also set the piece count; nothing is
     * added while firstPanel is null.
     */
    @Override public final void onFlyLanded(int index) {
        AudioManager.playSound("common/sound.coin");
        if (dialog.firstPanel != null) {
            dialog.firstPanel.addCoins(amounts.get(index));
        }
    }
}
