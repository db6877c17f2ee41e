/*
 * Shows an information dialog in which five decorative actors pop in one after another, and closes
 * it when the background mask is tapped. initUI hides the actors and queues a timed sequence that
 * reveals each one through popIn. afterShow turns touch off once the dialog is shown.
 */
package app.level.ui;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import util.ObjectSextet;

import app.audio.ButtonSound;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class PassInfoDialog extends EUIDialog {

    /**
     * Holds the popped-in actors in its a–d and f fields, which is why each use casts back to
     * Group or Image.
     */
    public final ObjectSextet widgets = new ObjectSextet();

    public PassInfoDialog() {
        super(true, false);
    }

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/pass/pass_info_dialog.xml";
    }

    @Override
    public void bindListeners() {
        // Tapping the mask layer plays the button sound and hides the dialog with closeCallback.
        layerMask.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                hide(closeCallback);
            }
        });
    }

    @Override
    public void initUI() {
        Label levelLabel = (Label) findActor("levelLabel");
        Label progressLabel = (Label) findActor("progressLabel");
        Group levelGroup = (Group) findActor("levelGroup");
        widgets.a = (Group) findActor("obj1");
        widgets.b = (Group) findActor("obj3");
        widgets.c = (Group) findActor("obj4");
        widgets.d = (Group) findActor("obj5");
        Group progressGroup = (Group) findActor("progressGroup");
        Image happyIcon = (Image) findActor("happyIcon");
        widgets.f = (Image) findActor("obj2");
        ImageButton closeButton = (ImageButton) findActor("close");
        Label tapLabel = (Label) findActor("tap");
        NinePatchProgressBar progressBar = (NinePatchProgressBar) findActor("progressBar");

        ((Group) widgets.a).setVisible(false);
        ((Image) widgets.f).setVisible(false);
        ((Group) widgets.b).setVisible(false);
        ((Group) widgets.c).setVisible(false);
        ((Group) widgets.d).setVisible(false);

        // The five actors are hidden above, then each pops in (popIn) in turn at 0.2,
        // 0.4, 0.6, 0.8 and 1.0 seconds. Each step has its own DelayAction because a delay keeps
        // its own elapsed time.
        DelayAction delayAction = Actions.delay(0.2f);
        DelayAction delayAction2 = Actions.delay(0.2f);
        DelayAction delayAction3 = Actions.delay(0.2f);
        DelayAction delayAction4 = Actions.delay(0.2f);
        DelayAction delayAction5 = Actions.delay(0.2f);
        // The reveal order follows the layout names obj1 to obj5, so f, which holds obj2, comes
        // second.
        addAction(Actions.sequence(delayAction, Actions.run(popIn((Group) widgets.a))
                , delayAction2, Actions.run(popIn((Image) widgets.f))
                , delayAction3, Actions.run(popIn((Group) widgets.b))
                , delayAction4, Actions.run(popIn((Group) widgets.c))
                , delayAction5, Actions.run(popIn((Group) widgets.d))));
    }

    @Override
    public void afterShow() {
        setCanTouch(false);
    }

    /** Pop-in: the actor shows and grows from 0 to 1.1 in 0.2 s, then settles to 1 in 0.2 s. */
    private static Runnable popIn(final Actor actor) {
        return () -> {
            // Scale goes to 0 before the actor is made visible, so it never shows at full size
            // before the grow starts.
            actor.setScale(0);
            actor.setVisible(true);
            // Each pop lasts 0.4 s while the next one starts 0.2 s later, so consecutive pops
            // overlap.
            actor.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.scaleTo(1, 1, 0.2f)));
        };
    }
}
