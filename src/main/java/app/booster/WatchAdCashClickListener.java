/*
 * Handles a tap on the free-cash item by asking AdController to show an ad. When the ad's success
 * runnable fires, it locks touch, records the watch time, increments the "watch_ad_get_cash" daily
 * count and calls flyCoins from the item's image with the item's cash count.
 */
package app.booster;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.context.GameSettings;
import app.daily.AdController;
import app.time.TimeUtil;

public final class WatchAdCashClickListener
  extends ClickListener
{
  public final BuyDialog.FreeCashItem freeCashItem;
  
  public WatchAdCashClickListener(BuyDialog.FreeCashItem paramFreeCashItem)
  {
    this.freeCashItem = paramFreeCashItem;
  }
  
  @Override
  public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
  {
    ButtonSound.play();
    
    // Nothing is granted or counted at tap time; the reward only happens in this runnable, which
    // watchAd receives as its success callback.
    Runnable local1 = new Runnable()
    {
      @Override
      public final void run()
      {
        BuyDialog localBuyDialog = freeCashItem.dialog;
        localBuyDialog.setCanTouch(false);
        // The watch time and the daily count are stored before the animation so they are kept even
        // if the dialog closes early.
        GameSettings.getInstance().settings.lastWatchAdTimeGetCash.setValue(TimeUtil.now());
        GameSettings.incrementDailyCount("watch_ad_get_cash");
        Image localImage = freeCashItem.view.image;
        Runnable localRunnable = BuyDialog.getTouchEnabler(localBuyDialog);
        BuyDialog.flyCoins(localBuyDialog, freeCashItem.cashCount, localImage, localRunnable);
      }
    };
    // The second argument is null, so no separate runnable is given for an ad that does not
    // complete.
    AdController.watchAd(local1, null);
  }
}
