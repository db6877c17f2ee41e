/*
 * Help dialog loaded from pony_info_dialog.xml that reveals five parts one after another. initUI
 * hides obj1 to obj5 and then runs a TaskRunnable built with 7 on each of them at 0.2 second
 * steps. Tapping the layer mask plays the button sound and hides the dialog through closeCallback.
 * Touch is switched off once the dialog is shown.
 */
package app.pony;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.booster.TaskRunnable;

public final class PonyInfoDialog extends EUIDialog {
	public final PonyInfoViews views = new PonyInfoViews();

    public PonyInfoDialog() {
        super(true, false);
    }

    @Override
    public void bindListeners() {
        layerMask.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                hide(closeCallback);
            }
        });
    }

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/pony/pony_info_dialog.xml";
    }

    @Override
    public void initUI() {
        views.obj1 = (Group) findActor("obj1");
        views.obj3 = (Group) findActor("obj3");
        views.obj5 = (Group) findActor("obj5");
        views.obj2 = (Image) findActor("obj2");
        views.obj4 = (Image) findActor("obj4");
        ImageButton closeButton = (ImageButton) findActor("close");
        Label tapLabel = (Label) findActor("tap");
        ((Group) views.obj1).setVisible(false);
        ((Image) views.obj2).setVisible(false);
        ((Group) views.obj3).setVisible(false);
        ((Image) views.obj4).setVisible(false);
        ((Group) views.obj5).setVisible(false);

        // All five parts start hidden, so this sequence alone reveals them. The delays add up in
        // turn, so obj1 acts at 0.2 seconds, obj3 at 0.6 and obj5 at 1.0.
        addAction(Actions.sequence(
                Actions.delay(0.2f), Actions.run(new TaskRunnable(7, (Group) views.obj1)),
                Actions.delay(0.2f), Actions.run(new TaskRunnable(7, (Image) views.obj2)),
                Actions.delay(0.2f), Actions.run(new TaskRunnable(7, (Group) views.obj3)),
                Actions.delay(0.2f), Actions.run(new TaskRunnable(7, (Image) views.obj4)),
                Actions.delay(0.2f), Actions.run(new TaskRunnable(7, (Group) views.obj5))
        ));
    }

    @Override
    public void afterShow() {
        setCanTouch(false);
    }
}
