/*
 * Starts a store purchase for a coin item. It locks the owning dialog's touch and calls
 * PassRewardDispatcher.purchase with the item's product id. CoinRewardRunnable is the success
 * callback, and the dialog's touch enabler is the other callback.
 */
package app.booster;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.pass.PassRewardDispatcher;

public final class BuyCoinsClickListener
  extends ClickListener
{
  public final BuyDialog.CoinItem coinItem;
  
  public BuyCoinsClickListener(BuyDialog.CoinItem paramCoinItem)
  {
    this.coinItem = paramCoinItem;
  }
  
  @Override
  public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
  {
    ButtonSound.play();
    
    CoinRewardRunnable localCoinRewardRunnable = new CoinRewardRunnable(coinItem);
    BuyDialog localBuyDialog = coinItem.dialog;
    // Locking touch first keeps the dialog from starting a second purchase while this one is
    // pending.
    localBuyDialog.setCanTouch(false);
    PassRewardDispatcher.purchase(false, coinItem.coinType.produceId, localCoinRewardRunnable, 
      BuyDialog.getTouchEnabler(localBuyDialog));
  }
}
