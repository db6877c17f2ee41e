package app.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.pass.PassRewardDispatcher;

/**
 * Buys the line's pack: it blocks touch, then starts the purchase with ProduceCompleteRunnable and
 * the shop's touch restorer as callbacks.
 */
public final class ProduceClickListener extends ClickListener {
    public final ShopScreen.BuyPackLine target;

    public ProduceClickListener(ShopScreen.BuyPackLine target) {
        this.target = target;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float f, float f2) {
        ButtonSound.play();
        // Blocked before the purchase starts, so repeated taps cannot start another purchase while
        // one is pending.
        target.shop.setCanTouch(false);
        PassRewardDispatcher.purchase(false, target.pack.produceId, new ProduceCompleteRunnable(target), target.shop.canTouchRestorer);
    }
}
