package app.shop;

import app.audio.ButtonSound;
import app.reward.EnergyItem;

public final class RefreshAction extends EnergyItem {
    public final MainPage owner;

    public RefreshAction(MainPage mainPage) {
        this.owner = mainPage;
    }

    /**
     * Only plays the click and opens the owner's energy shop.
     */
    @Override
    public final void onClicked() {
        ButtonSound.play();
        owner.showShopDialog();
    }
}
