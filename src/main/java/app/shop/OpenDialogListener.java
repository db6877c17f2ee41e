package app.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.booster.BuyVipDialog;

/**
 * Each click builds a new VIP dialog whose close callback rebuilds the shop's packs. The rebuild
 * runs on every close, whatever happened in the dialog.
 */
public final class OpenDialogListener extends ClickListener {
    public final ShopScreen.BuyVipLine target;

    public OpenDialogListener(ShopScreen.BuyVipLine target) {
        this.target = target;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float f, float f2) {
        ButtonSound.play();
        BuyVipDialog buyVipDialog = (BuyVipDialog) new BuyVipDialog().build();
        buyVipDialog.setCloseCallback(new ReloadRunnable(target));
    }
}
