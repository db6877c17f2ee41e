/*
 * Shows an info dialog whose three parts all start hidden. A timed action sequence then hands each
 * part, 0.2 seconds apart, to an a_2 task built with 4. Touch is switched off once the dialog is
 * shown. A click on the layer mask hides the dialog and passes it the close callback.
 */
package app.reward2;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.google.android.gms.ads.internal.overlay.a_2;
import util.ObjectQuad;

import app.audio.ButtonSound;

public final class DailyInfoDialog extends EUIDialog {
    public final ObjectQuad infoActors;

    public DailyInfoDialog() {
        super(true, false);
        this.infoActors = new ObjectQuad();
    }

    /**
     * Gives the anonymous mask listener access to closeCallback; it returns whatever callback the
     * dialog holds, which may be null.
     */
    public static Runnable getCloseCallback(DailyInfoDialog dialog) {
        return dialog.closeCallback;
    }

    @Override
    public final void afterShow() {
        // Touch is switched off as soon as the dialog is shown.
        this.setCanTouch(false);
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/daily/daily_info_dialog.xml";
    }

    @Override
    public final void initUI() {
        ObjectQuad actors = this.infoActors;
        // Slot b holds obj3 and slot c holds obj2; the sequence below handles a, then c, then b,
        // which is obj1, obj2, obj3 in turn.
        actors.a = (Group) this.findActor("obj1");
        actors.b = (Group) this.findActor("obj3");
        actors.c = (Image) this.findActor("obj2");
        ImageButton closeButton = this.findActor("close");
        Label tapLabel = this.findActor("tap");
        ((Group)actors.a).setVisible(false);
        ((Image)actors.c).setVisible(false);
        ((Group)actors.b).setVisible(false);
        RunnableAction showFirst = Actions.run(new a_2(4, (Group)actors.a));
        DelayAction firstDelay = Actions.delay(0.2F);
        DelayAction secondDelay = Actions.delay(0.2F);
        Image secondActor = (Image)actors.c;
        RunnableAction showSecond = Actions.run(new a_2(4, secondActor));
        DelayAction thirdDelay = Actions.delay(0.2F);
        Group thirdActor = (Group)actors.b;
        // Timing in seconds: obj1 at 0.2, obj2 at 0.4 and obj3 at 0.6 after the sequence is added.
        this.addAction(Actions.sequence(firstDelay, showFirst, secondDelay, showSecond, thirdDelay, Actions.run(new a_2(4, thirdActor))));
    }

    @Override
    public final void bindListeners() {
        // A click anywhere on the mask, not on a specific button, hides the dialog.
        this.layerMask.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                hide(getCloseCallback(DailyInfoDialog.this));
            }
        });
    }
}
