package app.shop;

// Runnable: fly items to coin target after produce operation completes.
public final class ProduceRefreshRunnable implements Runnable {
    public final ShopScreen.BuyCoinLine line;

    public ProduceRefreshRunnable(ShopScreen.BuyCoinLine line) {
        this.line = line;
    }

    @Override
    public void run() {
        // Flies the items from this row's image, with owner.canTouchRestorer as the finish
        // callback.
        ShopScreen.BuyCoinLine self = line;
        ShopScreen owner = self.shop;
        ShopScreen.flyItems(owner, self.count, self.ui.image, owner.canTouchRestorer);
    }
}
