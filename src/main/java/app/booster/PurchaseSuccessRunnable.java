/*
 * Runs once a pack's rewards are granted. It turns touch back on for the owning dialog, refreshes
 * its panels, schedules its delayed close and shows the purchase-succeeded message.
 */
package app.booster;

import app.barcode.aztec.GameUtils;
import app.resources.LocalizedStrings;

public final class PurchaseSuccessRunnable
  implements Runnable
{
  public final BuyDialog.PackItem packItem;
  
  public PurchaseSuccessRunnable(BuyDialog.PackItem paramPackItem)
  {
    this.packItem = paramPackItem;
  }
  
  @Override
  public final void run()
  {
    packItem.dialog.setCanTouch(true);
    
    BuyDialog localBuyDialog = packItem.dialog;
    localBuyDialog.refreshPanels();
    localBuyDialog.closeAfterDelay();
    
    GameUtils.showMessageDialog(LocalizedStrings.get("vstring/msg_buy_succeed"));
  }
}
