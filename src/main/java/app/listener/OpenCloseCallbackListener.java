/*
 * Click handler for the merge page that plays the button sound first. Kind 0 asks the page's
 * MainPage guide for the room selection dialog. Any other kind builds an AttackNewsDialog whose
 * close callback refreshes the page's message popup.
 */
package app.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.lottery3.AttackNewsDialog;

/** kind 0 (the merge view's island button) opens the room picker; the others open the attack news. */
public final class OpenCloseCallbackListener extends ClickListener {
    public final MergePanel2 panel;
    public final int kind;

    public OpenCloseCallbackListener(MergePanel2 merge) {
        // With no kind given, the listener takes the attack news path.
        this(merge, 1);
    }

    public OpenCloseCallbackListener(MergePanel2 merge, int kind) {
        super();
        this.panel = merge;
        this.kind = kind;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        // Returns early so the room picker path never builds the news dialog.
        if (kind == 0) {
            panel.guide.showSelectRoomDialog();
            return;
        }
        AttackNewsDialog dialog = (AttackNewsDialog) new AttackNewsDialog().build();
        // The popup is refreshed only after the news dialog closes, not when it opens.
        dialog.setCloseCallback(new Runnable() {
            @Override
            public final void run() {
                OpenCloseCallbackListener.this.panel.popup.refresh();
            }
        });
    }
}
