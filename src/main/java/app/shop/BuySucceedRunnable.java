/*
 * Runs after a pack purchase succeeds: it hides that line's buy button, unblocks touch, clears the
 * shop's panels, schedules a refresh and shows the success message.
 */
package app.shop;

import app.barcode.aztec.GameUtils;
import app.resources.LocalizedStrings;

public final class BuySucceedRunnable implements Runnable {
    public final ShopScreen.BuyPackLine target;

    public BuySucceedRunnable(ShopScreen.BuyPackLine target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.ui.buyButton.setVisible(false);
        target.shop.setCanTouch(true);
        target.shop.clearPanels();
        target.shop.scheduleRefresh();
        GameUtils.showMessageDialog(LocalizedStrings.get("vstring/msg_buy_succeed"));
    }
}
