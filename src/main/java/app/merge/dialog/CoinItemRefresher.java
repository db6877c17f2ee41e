/*
 * Runnable that finds the actor named MyCoinItem on the storage dialog's stage and refreshes it,
 * doing nothing when no such actor exists.
 */
package app.merge.dialog;

import app.reward.ItemBase;

public final class CoinItemRefresher implements Runnable {
    public final StorageDialog.StorageAddItem owner;

    public CoinItemRefresher(StorageDialog.StorageAddItem owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ItemBase myCoinItem = (ItemBase) owner.dialog.storageHelper.stage.getRoot().findActor("MyCoinItem");
        if (myCoinItem != null) {
            myCoinItem.refresh();
        }
    }
}
