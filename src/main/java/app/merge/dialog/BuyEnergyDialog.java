/*
 * Shows a dialog, laid out from a UI file, that offers energy for coins. initUI caches the count
 * label, the buy button and the OK button in views and writes their fixed texts. bindListeners
 * then attaches click handlers to those two buttons, so it needs initUI to have filled views
 * first. OK and a successful buy each hide the dialog with their own callback. A buy without
 * enough coins leaves the dialog open.
 */
package app.merge.dialog;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import util.ObjectTriple;

import app.audio.ButtonSound;
import app.context.GameSettings;
import app.media.AudioManager;

public final class BuyEnergyDialog extends EUIDialog {
    /**
     * Slot a holds the count label, b the buy button and c the OK button.
     */
    public final ObjectTriple views = new ObjectTriple();
    public Runnable buyCallback;
    public Runnable noEnergyCallback;
    public Runnable okCallback;

    public final void initUI() {
        this.views.a = (Label) findActor("numLabel");
        Group buyGroup = (Group) findActor("buyGroup");
        Group dialogGroup = (Group) findActor("dialogGroup");
        Group imgGroup = (Group) findActor("imgGroup");
        this.views.b = (IconTextImageButton) findActor("buy");
        Image objImage = (Image) findActor("obj2");
        ImageButton closeButton = (ImageButton) findActor("close");
        this.views.c = (TextImageButton) findActor("ok");
        Label titleLabel = (Label) findActor("lblTitle");
        ((Label) this.views.a).setText("x 30");
        ((IconTextImageButton) this.views.b).setText("10");
    }

    public final String getPageConfigPath() {
        return "ui/dialog/merge/buy_energy_dialog.xml";
    }

    /**
     * Both handlers play the button sound before anything else. Hiding passes the callback to
     * hide, so it runs through the dialog's hide path rather than directly.
     */
    public final void bindListeners() {
        ((TextImageButton) this.views.c).addListener(new ClickListener() {
            public void clicked(InputEvent inputEvent, float f, float f2) {
                ButtonSound.play();
                BuyEnergyDialog buyEnergyDialog = BuyEnergyDialog.this;
                buyEnergyDialog.hide(buyEnergyDialog.okCallback);
            }
        });
        ((IconTextImageButton) this.views.b).addListener(new ClickListener() {
            public void clicked(InputEvent inputEvent, float f, float f2) {
                ButtonSound.play();
                // Example: a balance of 10 passes, plays the success sound and hides with
                // buyCallback. A balance of 9 keeps the dialog open and runs noEnergyCallback if
                // one is set. The balance is only read here.
                if (GameSettings.getInstance().settings.coin.value >= 10) {
                    AudioManager.playSound("common/sound.buy.success");
                    BuyEnergyDialog buyEnergyDialog = BuyEnergyDialog.this;
                    buyEnergyDialog.hide(buyEnergyDialog.buyCallback);
                    return;
                }
                Runnable runnable = BuyEnergyDialog.this.noEnergyCallback;
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }
}
