/*
 * Runs a chips info dialog built from an XML layout. Tapping the layer mask plays a button sound
 * and hides the dialog with its close callback. Touch is switched off once the dialog is shown.
 * initUI looks up the layout's actors, hides five of them and schedules them one at a time with
 * timed actions.
 */
package app.chips;

import app.booster.TaskRunnable;
import cn.lorrolix.frame.EUIDialog;

import app.audio.ButtonSound;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import util.ObjectSextet;

public final class ChipsInfoDialog extends EUIDialog {
    /**
     * Holds five of the looked-up actors in slots a, b, c, d and f; this class does not assign
     * slot e.
     */
    public final ObjectSextet progressViews;

    public ChipsInfoDialog() {
        super(true, false);
        this.progressViews = new ObjectSextet();
    }

    /**
     * Static accessor for closeCallback, which the anonymous click listener passes to hide.
     */
    public static Runnable getCloseCallback(ChipsInfoDialog dialog) {
        return dialog.closeCallback;
    }

    @Override
    public final void bindListeners() {
        this.layerMask.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                // ChipsInfoDialog.this is needed here because a plain this inside the listener
                // would be the ClickListener.
                ChipsInfoDialog.this.hide(getCloseCallback(ChipsInfoDialog.this));
            }
        });
    }

    @Override
    public final void afterShow() {
        this.setCanTouch(false);
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/chips/chips_info_dialog.xml";
    }

    @Override
    public final void initUI() {
        // The names are actor ids from the layout, and each lookup is cast. If the layout gives an
        // actor a different type, this fails here with a ClassCastException. The local names do
        // not follow the layout ids: the local obj2 is layout "obj3", and obj4 is layout "obj2".
        final Label progressLabel = (Label) this.findActor("progressLabel");
        final Group obj1 = (Group) this.findActor("obj1");
        this.progressViews.a = obj1;
        final Group obj2 = (Group) this.findActor("obj3");
        this.progressViews.b = obj2;
        final Group obj3 = (Group) this.findActor("obj5");
        this.progressViews.c = obj3;
        final Group progressGroup = (Group) this.findActor("progressGroup");
        final Image obj4 = (Image) this.findActor("obj2");
        this.progressViews.d = obj4;
        final Image obj5 = (Image) this.findActor("obj4");
        this.progressViews.f = obj5;
        final ImageButton close = (ImageButton) this.findActor("close");
        final Label tap = (Label) this.findActor("tap");
        final NinePatchProgressBar progressBar = (NinePatchProgressBar) this.findActor("progressBar");

        // They are hidden first so that each one appears only when the action sequence reaches it.
        obj1.setVisible(false);
        obj4.setVisible(false);
        obj2.setVisible(false);
        obj5.setVisible(false);
        // The sequence handles them in layout id order obj1 to obj5, 0.2 s apart, so the last runs
        // 1.0 s after the sequence starts.
        obj3.setVisible(false);

        // Reveal the hidden actors one after another
        this.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.run(new TaskRunnable(7, obj1)),
                Actions.delay(0.2f),
                Actions.run(new TaskRunnable(7, obj4)),
                Actions.delay(0.2f),
                Actions.run(new TaskRunnable(7, obj2)),
                Actions.delay(0.2f),
                Actions.run(new TaskRunnable(7, obj5)),
                Actions.delay(0.2f),
                Actions.run(new TaskRunnable(7, obj3))
        ));
    }
}
