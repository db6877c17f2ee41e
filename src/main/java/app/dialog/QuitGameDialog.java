/*
 * Dialog loaded from an XML page config. initUI looks up the quit and resume buttons by actor name
 * and stores them in an ObjectPair, with a as quit and b as resume. bindListeners attaches click
 * handlers to those buttons, so initUI must run first. Quit runs onQuit when it is set; resume
 * plays a button sound and hides the dialog, passing onResume to hide.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import app.audio.ButtonSound;
import util.ObjectPair;

public final class QuitGameDialog extends EUIDialog {

    public final ObjectPair buttons = new ObjectPair();
    /**
     * Both callbacks may be null. The quit handler checks for null before running its callback,
     * while resume passes onResume to hide unchanged.
     */
    public Runnable onResume;
    public Runnable onQuit;

    @Override
    public final void initUI() {
        ObjectPair buttons = this.buttons;
        ImageButton button = (ImageButton) findActor("close");
        buttons.a = (TextImageButton) findActor("quit");
        buttons.b = (TextImageButton) findActor("resume");
    }

    @Override
    public final void bindListeners() {
        ObjectPair buttons = this.buttons;
        // Quit button
        ((TextImageButton) buttons.a).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // The callback is read at click time, so one assigned after bindListeners still
                // takes effect.
                Runnable quit = QuitGameDialog.this.onQuit;
                if (quit != null) {
                    quit.run();
                }
                super.clicked(event, x, y);
            }
        });
        // Resume button
        ((TextImageButton) buttons.b).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                QuitGameDialog dialog = QuitGameDialog.this;
                dialog.hide(dialog.onResume);
                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public final String getPageConfigPath() {
        // Layout path in which actors named close, quit and resume are looked up.
        return "ui/dialog/game/quit_game_dialog.xml";
    }
}
