package app.shop;

/**
 * Re-enables touch on its panel; it is handed to purchase and coin-flying calls as a callback.
 */
public final class CanTouchRestorer implements Runnable {
    public final BasePanel panel;

    public CanTouchRestorer(BasePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.setCanTouch(true);
    }
}
