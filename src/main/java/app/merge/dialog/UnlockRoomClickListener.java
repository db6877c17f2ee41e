/*
 * Buys one more storage slot when the add tile is clicked. If the coin balance covers addCount, it
 * deducts the coins, saves slotCount + 1 as the new capacity, submits the user, refreshes the coin
 * display and hint count, and rebuilds the grid. Otherwise it opens a coin purchase dialog whose
 * close callback refreshes the coin display.
 */
package app.merge.dialog;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.context.GameSettings;
import app.battle.MergeHelper;
import app.daily.UserSync;
import app.booster.BuyDialog;
import app.reward.ItemBase;
import level.MergeController;
import preferences.IntPreference;

public final class UnlockRoomClickListener extends ClickListener {
    public final StorageDialog.StorageAddItem owner;

    public UnlockRoomClickListener(StorageDialog.StorageAddItem owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        long addCount = owner.addCount;

        if (GameSettings.getInstance().settings.coin.value >= addCount) {
            GameSettings.getInstance().settings.coin.subtract(addCount);
            StorageDialog dialog = owner.dialog;
            // The new capacity counts up from the dialog's last read slotCount. For example, 5
            // becomes 6, and the rebuilt add tile then costs (6 − 3) × 5 = 15.
            int i = dialog.slotCount + 1;
            IntPreference state = (IntPreference) MergeHelper.getInstance().state.storageCapacity;
            state.value = i;
            // The capacity is saved and flushed before the user is submitted, so the submitted
            // data includes the new count.
            state.save();
            state.flush();
            UserSync.submitUser2(null);
            MergeController h = dialog.storageHelper;
            ItemBase myCoinItem = (ItemBase) h.stage.getRoot().findActor("MyCoinItem");
            if (myCoinItem != null) {
                myCoinItem.refresh();
            }
            h.cloud.hintView.refreshCount();
            dialog.refreshItems();
        } else {
            EUIDialog buyDialog = (EUIDialog) new BuyDialog(0).build();
            buyDialog.setCloseCallback(new CoinItemRefresher(owner));
        }
    }
}
