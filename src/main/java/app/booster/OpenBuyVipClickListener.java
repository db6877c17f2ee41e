/*
 * Opens a new VIP dialog from a VIP list item. The dialog's close callback is set to
 * VipCloseCallbackRunnable, so the owning BuyDialog rebuilds its list when the VIP dialog closes.
 */
package app.booster;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;

public final class OpenBuyVipClickListener
  extends ClickListener
{
  public final BuyDialog.VipItem vipItem;
  
  public OpenBuyVipClickListener(BuyDialog.VipItem paramVipItem)
  {
    this.vipItem = paramVipItem;
  }
  
  @Override
  public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
  {
    ButtonSound.play();
    
    ((BuyVipDialog)new BuyVipDialog().build()).setCloseCallback(new VipCloseCallbackRunnable(vipItem));
  }
}
