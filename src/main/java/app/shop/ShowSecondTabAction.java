package app.shop;

import cn.lorrolix.frame.VMap;

import app.audio.ButtonSound;
import app.reward.CashItem;

/**
 * Handles a cash-item click: a hidden owner opens its buy dialog at index 1, otherwise the main
 * screen shows page 0 on tab 1, the tab-1 counterpart of ShowFirstTabAction.
 */
public final class ShowSecondTabAction extends CashItem {
    public final MainPage owner;

    public ShowSecondTabAction(MainPage mainPage) {
        super(true);
        this.owner = mainPage;
    }

    @Override
    public final void onClicked() {
        ButtonSound.play();
        if (owner.hidden) {
            owner.showBuyDialog(1);
        } else {
            owner.mainScreen.showPage(0, new VMap().set("tab", Integer.valueOf(1)));
        }
    }
}
