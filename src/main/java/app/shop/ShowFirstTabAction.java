package app.shop;

import cn.lorrolix.frame.VMap;

import app.audio.ButtonSound;
import app.reward.CoinItem;

public final class ShowFirstTabAction extends CoinItem {
    public final MainPage owner;

    public ShowFirstTabAction(MainPage mainPage) {
        super(true);
        this.owner = mainPage;
    }

    /**
     * Mirrors ShowSecondTabAction with tab 0. A hidden owner (its merge view shown) opens the
     * coin store on that tab instead of the page switch.
     */
    @Override
    public final void onClicked() {
        ButtonSound.play();
        if (owner.hidden) {
            owner.showBuyDialog(0);
        } else {
            owner.mainScreen.showPage(0, new VMap().set("tab", Integer.valueOf(0)));
        }
    }
}
