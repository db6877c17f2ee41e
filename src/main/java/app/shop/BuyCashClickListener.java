/*
 * Handles a click on a shop row that trades coins for cash. The click reads the current coin
 * balance and the row's price. If the balance covers the price, it deducts the price, blocks
 * touch, raises the diamond_consumed task event, and flies the row's cash amount from its image.
 * EnableTouchRunnable turns touch back on when the flight ends. Otherwise it shows a lack-of-coins
 * toast and switches to the main tab.
 */
package app.shop;

import app.audio.ButtonSound;
import app.resources.LocalizedStrings;
import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import app.task.TaskManager;
import cn.lorrolix.entities.BuyCashType;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Click listener for a cash-buy row in the shop.
public final class BuyCashClickListener extends ClickListener {
    public final ShopScreen.BuyCashLine line;

    public BuyCashClickListener(ShopScreen.BuyCashLine line) {
        this.line = line;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        ShopScreen.BuyCashLine line = this.line;
        long coins = GameSettings.getInstance().settings.coin.value;
        BuyCashType cashType = line.cash;
        long price = cashType.price;
        ShopScreen owner = line.shop;
        // A balance equal to the price is enough; for example, 100 coins against a price of 100
        // leaves 0.
        if (coins >= price) {
            GameSettings.getInstance().settings.coin.subtract(cashType.price);
            // Touch stays off until the fly animation calls EnableTouchRunnable, which stops a
            // second purchase in the meantime.
            owner.setCanTouch(false);
            TaskManager.getInstance().onEvent("diamond_consumed", null);
            Image image = line.ui.image;
            EnableTouchRunnable onDone = new EnableTouchRunnable(line);
            ShopScreen.flyCoins(owner, line.cashAmount, image, onDone);
        } else {
            GameUtils.showToast(LocalizedStrings.get("vstring/msg_lack_coins"));
            owner.showMainTab();
        }
    }
}
