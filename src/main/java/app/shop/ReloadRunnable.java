package app.shop;

/**
 * Close callback for the VIP dialog; it rebuilds the packs of the line's shop.
 */
public final class ReloadRunnable implements Runnable {
    public final ShopScreen.BuyVipLine target;

    public ReloadRunnable(ShopScreen.BuyVipLine target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.shop.rebuildPacks();
    }
}
