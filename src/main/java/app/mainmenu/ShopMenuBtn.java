/*
 * Shop tab whose badge shows when a coin or cash rewarded ad can still be watched today.
 */
package app.mainmenu;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.context.GameSettings;
import app.daily.AdController;

public final class ShopMenuBtn extends MainMenuBtn {
    // Up to 5 rewarded ads per day.
    public static boolean hasCashAd() {

        // Remaining is 5 minus today's count, clamped to 0..5: a count of 3 leaves 2, while a
        // count of 7 gives -2 and clamps to 0, so only a ready ad with some remaining counts.
        int cash = 5 - GameSettings.getDailyCount("watch_ad_get_cash");
        return MathUtils.clamp(cash, 0, 5) > 0 && AdController.isReady();
    }

    public static boolean hasCoinAd() {
        int coins = 5 - GameSettings.getDailyCount("watch_ad_get_coins");
        return MathUtils.clamp(coins, 0, 5) > 0 && AdController.isReady();
    }

    @Override
    public final void refresh() {
        boolean coinFlag = hasCoinAd();
        boolean cashFlag = hasCashAd();
        boolean flag = coinFlag || cashFlag;
        ((Image) views.b).setVisible(flag);
        ((Image) views.c).setVisible(false);
    }

    public ShopMenuBtn(String s, String s1) {
        super(s, s1);
    }
}
