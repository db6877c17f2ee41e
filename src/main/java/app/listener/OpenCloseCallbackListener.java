package app.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.lottery3.AttackNewsDialog;

public final class OpenCloseCallbackListener extends ClickListener {
    public final MergePanel2 panel;

    public OpenCloseCallbackListener(MergePanel2 merge) {
        super();
        this.panel = merge;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        AttackNewsDialog dialog = (AttackNewsDialog) new AttackNewsDialog().build();
        // Refreshes the panel's popup button after the news dialog closes, not when it opens.
        dialog.setCloseCallback(new Runnable() {
            @Override
            public final void run() {
                OpenCloseCallbackListener.this.panel.popup.refresh();
            }
        });
    }
}
