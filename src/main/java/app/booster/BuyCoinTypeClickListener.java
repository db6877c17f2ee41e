/*
 * Starts a store purchase for a pack item. It locks the owning dialog's touch, then calls
 * PassRewardDispatcher.purchase with the pack's product id. PurchaseCallbackRunnable is the
 * success callback, and the dialog's touch enabler is the other callback.
 */
package app.booster;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.pass.PassRewardDispatcher;

public final class BuyCoinTypeClickListener
  extends ClickListener
{
  public final BuyDialog.PackItem packItem;
  
  public BuyCoinTypeClickListener(BuyDialog.PackItem paramPackItem)
  {
    this.packItem = paramPackItem;
  }
  
  @Override
  public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
  {
    ButtonSound.play();
    
    PurchaseCallbackRunnable localPurchaseCallbackRunnable = new PurchaseCallbackRunnable(packItem);
    BuyDialog localBuyDialog = packItem.dialog;
    // Touch goes off before the store flow opens so the dialog takes no further taps until a
    // callback restores it.
    localBuyDialog.setCanTouch(false);
    PassRewardDispatcher.purchase(false, packItem.packType.produceId, localPurchaseCallbackRunnable, 
      BuyDialog.getTouchEnabler(localBuyDialog));
  }
}
