package app.shop;

import app.audio.ButtonSound;
import app.pass.PassRewardDispatcher;
import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Starts the remove-ads purchase from a RemoveAdLine. The purchase result goes to a
 * MainScreenRefreshRunnable built around that same line.
 */
public final class RemoveAdClickListener extends ClickListener {
    public final ShopScreen.RemoveAdLine owner;

    public RemoveAdClickListener(ShopScreen.RemoveAdLine owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        ShopScreen.RemoveAdLine line = this.owner;
        MainScreenRefreshRunnable callback = new MainScreenRefreshRunnable(line);
        ShopScreen shop = line.shop;
        // block input until the purchase flow restores it
        shop.setCanTouch(false);
        // The first argument is false. shop.canTouchRestorer is handed over so the purchase flow
        // can turn touch back on.
        PassRewardDispatcher.purchase(false, BuyCoinType.removeAd.produceId, callback, shop.canTouchRestorer);
    }
}
