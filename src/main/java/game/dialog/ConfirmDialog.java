/*
 * A pop-up confirmation dialog whose layout path comes from the public pageConfigPath field, not
 * from a fixed string. initUI looks up the layout's named actors and keeps only the confirm actor,
 * in views.button. bindListeners then gives the close and confirm buttons the same handler: play
 * the button sound and hide the dialog with closeCallback.
 */
package game.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import app.audio.ButtonSound;
import app.rank.view.DialogButtonViews;

public final class ConfirmDialog extends PopDialog {
    public static final int INITIAL_STATE = 0;

    public String pageConfigPath;
    public DialogButtonViews views;

    @Override
    public String getPageConfigPath() {
        return pageConfigPath;
    }

    @Override
    public void initUI() {
        DialogButtonViews v = views;
        Group contentGroup = findActor("contentGroup");
        Group ele1 = findActor("ele1");
        Group ele2 = findActor("ele2");
        Group ele3 = findActor("ele3");
        Group ele4 = findActor("ele4");
        Group line1 = findActor("line1");
        Group line2 = findActor("line2");
        ImageButton close = findActor("close");
        // bindListeners reads views.button, so initUI has to store it here before the listeners
        // are bound.
        v.button = findActor("confirm");
    }

    @Override
    public void bindListeners() {
        bindClickListener(close, new Runnable() {
            @Override
            public void run() {
                ButtonSound.play();
                hide(closeCallback);
            }
        });
        bindClickListener(views.button, new Runnable() {
            @Override
            public void run() {
                ButtonSound.play();
                hide(closeCallback);
            }
        });
    }
}
