/*
 * Starts the store purchase of the remove-ad product for a list item. It locks the dialog's touch,
 * uses RemoveAdRunnable on success, and passes the dialog's touch enabler as the other callback.
 */
package app.booster;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.pass.PassRewardDispatcher;

public final class RemoveAdClickListener
  extends ClickListener
{
  public final BuyDialog.RemoveAdItem removeAdItem;
  
  public RemoveAdClickListener(BuyDialog.RemoveAdItem paramRemoveAdItem)
  {
    this.removeAdItem = paramRemoveAdItem;
  }
  
  @Override
  public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
  {
    ButtonSound.play();
    
    RemoveAdRunnable localRemoveAdRunnable = new RemoveAdRunnable(removeAdItem);
    BuyDialog localBuyDialog = removeAdItem.dialog;
    // Touch stays off until one of the two purchase callbacks turns it back on.
    localBuyDialog.setCanTouch(false);
    PassRewardDispatcher.purchase(false, BuyCoinType.removeAd.produceId, localRemoveAdRunnable, 
      BuyDialog.getTouchEnabler(localBuyDialog));
  }
}
