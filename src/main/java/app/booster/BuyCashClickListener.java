/*
 * Handles a tap on a cash offer in BuyDialog. If the stored coin balance covers the item's price,
 * it subtracts the price, locks the dialog's touch, reports a "diamond_consumed" event and starts
 * flyCoins from the item's image. Otherwise it shows the lack-of-coins warning and switches the
 * dialog to its coin tab.
 */
package app.booster;

import cn.lorrolix.entities.BuyCashType;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import app.resources.LocalizedStrings;
import app.task.TaskManager;

public final class BuyCashClickListener
  extends ClickListener
{
  public final BuyDialog.CashItem cashItem;
  
  public BuyCashClickListener(BuyDialog.CashItem paramCashItem)
  {
    this.cashItem = paramCashItem;
  }
  
  @Override
  public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
  {
    ButtonSound.play();
    
    long l = GameSettings.getInstance().settings.coin.value;
    BuyCashType localBuyCashType = cashItem.cashType;
    BuyDialog localBuyDialog = cashItem.dialog;
    // An equal balance is enough: with 100 coins and a price of 100 the purchase goes through and
    // leaves 0.
    if (l >= localBuyCashType.price)
    {
      GameSettings.getInstance().settings.coin.subtract(localBuyCashType.price);
      
      // Touch is turned off before the animation starts; CanTouchRestoreRunnable, passed to
      // flyCoins, is what turns it back on.
      localBuyDialog.setCanTouch(false);
      TaskManager.getInstance().onEvent("diamond_consumed", null);
      Image localImage = cashItem.view.image;
      CanTouchRestoreRunnable localCanTouchRestoreRunnable = new CanTouchRestoreRunnable(cashItem);
      BuyDialog.flyCoins(localBuyDialog, cashItem.cashCount, localImage, localCanTouchRestoreRunnable);
    }
    else
    {
      GameUtils.showWarningDialog(LocalizedStrings.get("vstring/msg_lack_coins"));
      localBuyDialog.showCoinTab();
    }
  }
}
