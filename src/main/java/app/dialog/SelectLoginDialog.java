/*
 * Offers Facebook or Google sign-in together with a first-login reward line. initUI stores the
 * reward label and both login buttons in ui, and fills the label with the localized text formatted
 * with 5. bindListeners gives each button a handler that takes the dialog off the stage and then
 * runs the matching callback, if one was set.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;

import app.audio.ButtonSound;
import app.resources.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import util.ObjectTriple;

public final class SelectLoginDialog extends EUIDialog {
    /**
     * Set by the opener; left null, a tap only removes the dialog.
     */
    public Runnable facebookCallback;
    public Runnable googleCallback;
    public final ObjectTriple ui;

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/common/select_login_dialog.xml";
    }

    public SelectLoginDialog() {
        this.ui = new ObjectTriple();
    }

    @Override
    public final void initUI() {
        // Slot a holds the reward label, b the Facebook button and c the Google button;
        // bindListeners casts b and c back.
        this.ui.a = (Label) findActor("rewardLabel");
        Image facebook = (Image) findActor("facebook");
        Image google = (Image) findActor("google");
        ImageButton close = (ImageButton) findActor("close");
        this.ui.b = (TextImageButton) findActor("facebookLogin");
        this.ui.c = (TextImageButton) findActor("googleLogin");
        ((Label) this.ui.a).setText(LocalizedStrings.format2("vstring/label_first_login_reward", Integer.valueOf(5)));
    }

    @Override
    public final void bindListeners() {
        ((TextImageButton) this.ui.b).addListener(new ClickListener() { 
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                // The dialog is removed before the callback runs, so anything the callback puts on
                // screen is not layered under this dialog.
                SelectLoginDialog.this.remove();
                Runnable callback = SelectLoginDialog.this.facebookCallback;
                if (callback != null) {
                    callback.run();
                }
                super.clicked(event, x, y);
            }
        });
        ((TextImageButton) this.ui.c).addListener(new ClickListener() { 
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                // Same order as the Facebook handler: remove first, then the optional
                // googleCallback.
                SelectLoginDialog.this.remove();
                Runnable callback = SelectLoginDialog.this.googleCallback;
                if (callback != null) {
                    callback.run();
                }
                super.clicked(event, x, y);
            }
        });
    }
}
