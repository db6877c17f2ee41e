/*
 * Close callback of the VIP dialog; it rebuilds the owning BuyDialog's list.
 */
package app.booster;

public final class VipCloseCallbackRunnable
  implements Runnable
{
  public final BuyDialog.VipItem vipItem;
  
  public VipCloseCallbackRunnable(BuyDialog.VipItem paramVipItem)
  {
    this.vipItem = paramVipItem;
  }
  
  @Override
  public final void run()
  {
    vipItem.dialog.rebuildList();
  }
}
