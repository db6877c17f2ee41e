package app.shop;

import cn.lorrolix.screens.MainScreen;

import app.context.GameSettings;
import app.daily.AdController;
import app.daily.UserSync;

/**
 * Finishes an ad-removal purchase: it unblocks touch, hides the banner, stores removeAd = 1 and
 * saves the user before submitting it, then refreshes the shop and the main screen buttons. The
 * shop's screen must be a MainScreen, or the cast throws.
 */
public final class MainScreenRefreshRunnable implements Runnable {
    public final ShopScreen.RemoveAdLine target;

    public MainScreenRefreshRunnable(ShopScreen.RemoveAdLine removeAdLine) {
        this.target = removeAdLine;
    }

    @Override
    public final void run() {
        target.shop.setCanTouch(true);
        AdController.setBannerVisible(false);
        target.shop.userData.removeAd.setValue(1);
        GameSettings.getInstance().settings.saveUser();
        UserSync.submitUser2(null);
        target.shop.scheduleRefresh();
        ((MainScreen) target.shop.screen).refreshButtonsState();
    }
}
