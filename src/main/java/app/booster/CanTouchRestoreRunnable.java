/*
 * Success callback that turns touch back on for the dialog that owns the given cash item.
 */
package app.booster;

public final class CanTouchRestoreRunnable
  implements Runnable
{
  public final BuyDialog.CashItem cashItem;
  
  public CanTouchRestoreRunnable(BuyDialog.CashItem paramCashItem)
  {
    this.cashItem = paramCashItem;
  }
  
  @Override
  public final void run()
  {
    cashItem.dialog.setCanTouch(true);
  }
}
