/*
 * Starts a purchase for a shop coin row. A click blocks touch on the shop and calls
 * PassRewardDispatcher.purchase with the row's produceId. It passes a ProduceRefreshRunnable,
 * which flies the items to the coin target, along with the shop's canTouchRestorer.
 */
package app.shop;

import app.audio.ButtonSound;
import app.pass.PassRewardDispatcher;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Click listener: initiates produce operation with refresh callback.
public final class ProduceClickListener2 extends ClickListener {
    public final ShopScreen.BuyCoinLine line;

    public ProduceClickListener2(ShopScreen.BuyCoinLine line) {
        this.line = line;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        ShopScreen.BuyCoinLine line = this.line;
        ProduceRefreshRunnable onDone = new ProduceRefreshRunnable(line);
        ShopScreen owner = line.shop;
        // Touch is turned off before the purchase begins. Turning it back on is left to
        // canTouchRestorer, passed here and also to the item flight.
        owner.setCanTouch(false);
        PassRewardDispatcher.purchase(false, line.coin.produceId, onDone, owner.canTouchRestorer);
    }
}
