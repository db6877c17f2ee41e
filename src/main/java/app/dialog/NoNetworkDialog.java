/*
 * Pop-up with a single confirm button. initUI stores that button in the views holder, and
 * bindListeners gives it a click handler that plays the button sound, hides the dialog passing
 * closeCallback, and then calls ClickListener's own clicked.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import app.audio.ButtonSound;
import app.rank.view.DialogButtonViews;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class NoNetworkDialog extends PopDialog {
    public final DialogButtonViews views = new DialogButtonViews();

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/common/no_network_dialog.xml";
    }

    @Override
    public final void initUI() {
        DialogButtonViews views = this.views;
        ImageButton closeButton = (ImageButton)this.findActor("close");
        views.button = (TextImageButton)this.findActor("confirm");
    }

    @Override
    public final void bindListeners() {
        // The listener is attached to the button stored by initUI, so initUI must run before this.
        this.views.button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                NoNetworkDialog.this.hide(NoNetworkDialog.this.closeCallback);
                super.clicked(event, x, y);
            }
        });
    }
}
