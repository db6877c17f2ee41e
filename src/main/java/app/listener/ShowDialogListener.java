/*
 * On click, plays the button sound and builds a HelpBookDialog for the panel's board, passing null
 * as its second argument.
 */
package app.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.merge.dialog.HelpBookDialog;

public final class ShowDialogListener extends ClickListener {
    public final MergePanel2 panel;

    public ShowDialogListener(MergePanel2 merge) {
        super();
        this.panel = merge;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        HelpBookDialog dialog = (HelpBookDialog) (new HelpBookDialog(this.panel.board, null)).build();
    }
}
