/*
 * Purchase success path for a pack item: dispatches the pack's rewards with
 * PurchaseSuccessRunnable to run when granted, then calls the item's onShow.
 */
package app.booster;

import app.pass.PassRewardDispatcher;

public final class PurchaseCallbackRunnable
  implements Runnable
{
  public final BuyDialog.PackItem packItem;
  
  public PurchaseCallbackRunnable(BuyDialog.PackItem paramPackItem)
  {
    this.packItem = paramPackItem;
  }
  
  @Override
  public final void run()
  {
    PassRewardDispatcher.dispatch(packItem.rewards, null, new PurchaseSuccessRunnable(packItem));
    
    packItem.onShow();
  }
}
