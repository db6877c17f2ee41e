/*
 * Handles a tap on the free-coin item by asking AdController to show an ad. When the ad's success
 * runnable fires, it locks touch, records the watch time and increments "watch_ad_get_coins".
 */
package app.booster;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.context.GameSettings;
import app.daily.AdController;
import app.time.TimeUtil;

public final class WatchAdCoinsClickListener
  extends ClickListener
{
  public final BuyDialog.FreeCoinItem freeCoinItem;
  
  public WatchAdCoinsClickListener(BuyDialog.FreeCoinItem paramFreeCoinItem)
  {
    this.freeCoinItem = paramFreeCoinItem;
  }
  
  @Override
  public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
  {
    ButtonSound.play();
    
    // All effects wait for the ad; a tap with no finished ad changes no settings.
    Runnable local1 = new Runnable()
    {
      @Override
      public final void run()
      {
        BuyDialog localBuyDialog = freeCoinItem.dialog;
        localBuyDialog.setCanTouch(false);
        GameSettings.getInstance().settings.lastWatchAdTimeGetCoin.setValue(TimeUtil.now());
        GameSettings.incrementDailyCount("watch_ad_get_coins");
        // The amount is the fixed freeCoin count, not a value on the item, and the dialog's touch
        // enabler is passed as the final callback.
        BuyDialog.flyCashes(localBuyDialog, BuyCoinType.freeCoin.count, (Image)freeCoinItem.view.image, BuyDialog.getTouchEnabler(localBuyDialog));
      }
    };
    AdController.watchAd(local1, null);
  }
}
