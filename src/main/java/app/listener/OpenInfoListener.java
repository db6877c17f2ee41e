/*
 * On click, marks the hint panel open and builds a StorageDialog wired to the board's
 * MergeController and its model. The dialog's close callback marks the panel closed again, so the
 * open state lasts until the dialog closes.
 */
package app.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import level.MergeController;
import app.merge.dialog.StorageDialog;
import app.rank.view.StorageDialogViews;

public final class OpenInfoListener extends ClickListener {
    public final MergeBoardGroup panel;

    public OpenInfoListener(final MergeBoardGroup screen) {
        super();
        this.panel = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        panel.hintView.setOpen(true);

        MergeController helper = panel.board;
        StorageDialog box = new StorageDialog();
        box.contentHolder = new StorageDialogViews();
        box.storageHelper = helper;
        box.gameContext = helper.model;
        // The dialog's fields are set before build(), and the close callback is attached to the
        // instance that build() returns.
        box = (StorageDialog) box.build();
        box.setCloseCallback(new Runnable() {
            @Override
            public final void run() {
                panel.hintView.setOpen(false);
            }
        });
    }
}
