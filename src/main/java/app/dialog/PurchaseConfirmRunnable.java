/*
 * Runs once a treasure purchase is confirmed, or directly for a free tile. It grants the tile's
 * reward items through PassRewardDispatcher.dispatch, with PurchaseRewardRunnable as the follow-up
 * step.
 */
package app.dialog;

import app.pass.PassRewardDispatcher;

public final class PurchaseConfirmRunnable implements Runnable {

    public final EndlessTreasuresDialog.TreasureItem item;

    public PurchaseConfirmRunnable(EndlessTreasuresDialog.TreasureItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        PassRewardDispatcher.dispatch(this.item.data.items, null, new PurchaseRewardRunnable(this.item));
    }
}
