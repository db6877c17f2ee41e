package app.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.context.GameSettings;
import app.daily.AdController;
import app.time.TimeUtil;

/**
 * Plays the sound and asks the ad controller to show an ad, passing a reward Runnable and null.
 * The reward blocks touch, stamps the last watch time, increments the watch_ad_get_cash daily
 * count, flies the line's cashCount from its image with the touch restorer as callback, and
 * refreshes the shop's values.
 */
public final class WatchAdCashListener extends ClickListener {
    public final ShopScreen.FreeCashLine line;

    public WatchAdCashListener(ShopScreen.FreeCashLine freeCashLine) {
        line = freeCashLine;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float f, float f2) {
        ButtonSound.play();
        AdController.watchAd(new Runnable() {
            @Override
            public final void run() {
                // Touch stays blocked while the cash flies; the restorer passed to flyCoins turns
                // it back on.
                line.shop.setCanTouch(false);
                // The stamp and the daily count are recorded before refreshValues runs at the end
                // of this block.
                GameSettings.getInstance().settings.lastWatchAdTimeGetCash.setValue(TimeUtil.now());
                GameSettings.incrementDailyCount("watch_ad_get_cash");
                ShopScreen.flyCoins(line.shop, line.cashCount, line.ui.image, line.shop.canTouchRestorer);
                line.shop.refreshValues();
            }
        }, null);
    }
}
