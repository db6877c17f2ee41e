/*
 * Rate prompt built from an XML page config. initUI stores the yes and no buttons in a
 * RateDialogButtons and must run before bindListeners. Both buttons play a sound. Yes schedules an
 * OpenStoreRunnable on the dialog after 0.2 seconds, and no hides the dialog with its
 * closeCallback.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import app.audio.ButtonSound;
import app.barcode.aztec.RateDialogButtons;

public final class RateDialog extends EUIDialog {

    public final RateDialogButtons buttons = new RateDialogButtons();

    @Override
    public final void initUI() {
        RateDialogButtons buttons = this.buttons;
        ImageButton button = (ImageButton) findActor("close");
        buttons.noButton = (TextImageButton) findActor("no");
        buttons.yesButton = (TextImageButton) findActor("yes");
    }

    @Override
    public final void bindListeners() {
        RateDialogButtons buttons = this.buttons;
        ((TextImageButton) buttons.yesButton).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                RateDialog dialog = RateDialog.this;
                // Actions.delay queues the run as an action on the dialog. It fires after 0.2
                // seconds of the dialog's act updates, and does not fire if the dialog's actions
                // are cleared first.
                dialog.addAction(Actions.delay(0.2F, Actions.run(new OpenStoreRunnable(dialog))));
                super.clicked(event, x, y);
            }
        });
        ((TextImageButton) buttons.noButton).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                RateDialog dialog = RateDialog.this;
                dialog.hide(dialog.closeCallback);
            }
        });
    }

    @Override
    public final String getPageConfigPath() {
        // Layout path in which actors named close, yes and no are looked up.
        return "ui/dialog/common/rate_dialog.xml";
    }
}
