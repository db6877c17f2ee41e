/*
 * Completes a remove-ad purchase. It turns touch back on, hides the banner, sets the player's
 * removeAd value to 1, saves and submits the user, and schedules the dialog's close. If the
 * current screen is the main screen, its buttons are refreshed.
 */
package app.booster;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;

import app.daily.AdController;
import app.daily.UserSync;
import app.context.GameSettings;

public final class RemoveAdRunnable
  implements Runnable
{
  public final BuyDialog.RemoveAdItem removeAdItem;
  
  public RemoveAdRunnable(BuyDialog.RemoveAdItem paramRemoveAdItem)
  {
    this.removeAdItem = paramRemoveAdItem;
  }
  
  @Override
  public final void run()
  {
    removeAdItem.dialog.setCanTouch(true);
    
    AdController.setBannerVisible(false);
    BuyDialog localBuyDialog = removeAdItem.dialog;
    
    localBuyDialog.playerData.removeAd.setValue(1);
    
    // Saving comes after the removeAd change so the stored user holds the new value before it is
    // submitted.
    GameSettings.getInstance().settings.saveUser();
    
    UserSync.submitUser2(null);
    
    localBuyDialog.closeAfterDelay();
    
    VScreen localVScreen = GameHolder.get().getCurrScreen();
    // Other screens, or no screen at all, skip the button refresh.
    if ((localVScreen != null) && ((localVScreen instanceof MainScreen))) {
      ((MainScreen)localVScreen).refreshButtonsState();
    }
  }
}
