/*
 * Unlocks whatever TreasureItem heads the dialog's treasureItems, if there is one, then re-enables
 * touch on the dialog; with an empty list only the touch is restored.
 */
package app.dialog;

public final class UnlockFirstTreasureRunnable implements Runnable {
    
    public final EndlessTreasuresDialog dialog;

    public UnlockFirstTreasureRunnable(EndlessTreasuresDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (!dialog.treasureItems.isEmpty()) {
            ((EndlessTreasuresDialog.TreasureItem) dialog.treasureItems.get(0)).unlock();
        }
        dialog.setCanTouch(true);
    }
}
