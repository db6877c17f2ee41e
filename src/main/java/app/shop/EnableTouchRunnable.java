package app.shop;

// Runnable: enables owner touch after cash-fly animation finishes.
public final class EnableTouchRunnable implements Runnable {
    public final ShopScreen.BuyCashLine line;

    public EnableTouchRunnable(ShopScreen.BuyCashLine line) {
        this.line = line;
    }

    @Override
    public void run() {
        // Turns touch back on after the purchase click turned it off.
        line.shop.setCanTouch(true);
    }
}
