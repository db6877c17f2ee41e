/*
 * After a coin item purchase, calls flyCashes with the item's coin count from its image, with the
 * dialog's touch enabler as the final callback.
 */
package app.booster;

public final class CoinRewardRunnable
  implements Runnable
{
  public final BuyDialog.CoinItem coinItem;
  
  public CoinRewardRunnable(BuyDialog.CoinItem paramCoinItem)
  {
    this.coinItem = paramCoinItem;
  }
  
  @Override
  public final void run()
  {
    BuyDialog localBuyDialog = coinItem.dialog;
    BuyDialog.flyCashes(localBuyDialog, coinItem.coinCount, coinItem.view.image, BuyDialog.getTouchEnabler(localBuyDialog));
  }
}
