/*
 * Fly-effect listener that plays a coin sound each time a flown item lands. It adds the amount at
 * that landing index in coinIds to the dialog's second panel, and skips the add when the panel is
 * null.
 */
package app.booster;

import java.util.ArrayList;
import java.util.List;

import app.media.AudioManager;
import app.ui.effect.FlyEffect;

public final class CoinSelectListener2
  implements FlyEffect.FlyListener
{
  public final BuyDialog parentDialog;
  public final List<Long> coinIds;
  
  public CoinSelectListener2(BuyDialog paramBuyDialog, ArrayList<Long> paramArrayList)
  {
    this.parentDialog = paramBuyDialog;
    this.coinIds = paramArrayList;
  }
  
  @Override
  public final void onFlyLanded(int paramInt)
  {
    AudioManager.playSound("common/sound.coin");
    if (parentDialog.secondPanel != null) {
      // paramInt indexes coinIds, so the list needs an entry for every landing the effect reports.
      parentDialog.secondPanel.addCash(coinIds.get(paramInt).longValue());
    }
  }
}
