package app.shop;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.context.GameSettings;
import app.daily.AdController;
import app.time.TimeUtil;

/**
 * Watching an ad earns free coins: the reward Runnable given to watchAd blocks touch, stamps the
 * coin watch time, increments the watch_ad_get_coins daily count, flies the fixed
 * BuyCoinType.freeCoin count from the line's image and refreshes the shop's values. The second
 * argument to watchAd is null.
 */
public final class WatchAdCoinListener extends ClickListener {
    public final ShopScreen.FreeCoinLine line;

    public WatchAdCoinListener(ShopScreen.FreeCoinLine freeCoinLine) {
        line = freeCoinLine;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float f, float f2) {
        ButtonSound.play();
        AdController.watchAd(new Runnable() {
            @Override
            public final void run() {
                line.shop.setCanTouch(false);
                GameSettings.getInstance().settings.lastWatchAdTimeGetCoin.setValue(TimeUtil.now());
                GameSettings.incrementDailyCount("watch_ad_get_coins");
                // Unlike the cash line, the amount comes from the coin type rather than the line,
                // and the line's image must be an Image, or the cast throws.
                ShopScreen.flyItems(line.shop, BuyCoinType.freeCoin.count, (Image) line.ui.image, line.shop.canTouchRestorer);
                line.shop.refreshValues();
            }
        }, null);
    }
}
