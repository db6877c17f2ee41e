/*
 * Tab button built from the "MainMenuBtn" layout, with a name label, two tag images and a Spine
 * figure. setSelected animates between the collapsed and expanded states, and subclasses override
 * refresh to set the tags. sizeChanged keeps the spine and label centered, including during the
 * width animation that setSelected starts.
 */
package app.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import util.ObjectQuad;
import com.google.common.collect.AppUtils;

import app.media.GroupCopier;
import app.resource.Refreshable;
import app.resources.LocalizedStrings;

public class MainMenuBtn extends Group implements Refreshable {
    /**
     * Distance the tags slide on select; it is also the width the button shrinks to when
     * deselected.
     */
    public float tagShift;
    /**
     * Width the button grows to when selected.
     */
    public float expandedWidth;
    public boolean active;
    /**
     * a is the name label, b tagImg, c tagNew and d the Spine actor.
     */
    public final ObjectQuad views;

    /**
     * s is the spine skin and s1 the text key, which is used only when AppUtils.isNotEmpty accepts it. The
     * label and both tags start hidden.
     */
    public MainMenuBtn(String s, String s1) {
        views = new ObjectQuad();
        GroupCopier.copyGroup(this, "MainMenuBtn");
        views.a = (Label) findActor("lbName");
        views.b = (Image) findActor("tagImg");
        views.c = (Image) findActor("tagNew");
        views.d = (SpineActor) findActor("spine");
        if (AppUtils.isNotEmpty(s1))
            ((Label) views.a).setText(LocalizedStrings.get(s1));
        ((Label) views.a).setVisible(false);
        ((Image) views.b).setVisible(false);
        ((Image) views.c).setVisible(false);
        ((SpineActor) views.d).setSkin(s);
        ((SpineActor) views.d).setAnimation("idle", true);
    }

    @Override
    public void refresh() {
    }

    public final void setSelected(boolean flag) {
        // Calls that repeat the current state do nothing, so the moves are not applied twice.
        if (this.active == flag) return;

        active = flag;
        ((SpineActor) views.d).clearActions();
        ((Label) views.a).clearActions();
        ((Label) views.a).setVisible(true);
        // Clearing actions first stops an unfinished sizeTo or move from running alongside the new
        // ones.
        clearActions();
        // Selecting plays "open" once and then loops "active", lifts the spine and label 12 px and
        // moves the tags by tagShift, each over 0.1 s; deselecting hides the label at once and
        // reverses every move.
        if (flag) {
            ((SpineActor) views.d).setAnimation("open", false);
            ((SpineActor) views.d).addAnimation(0, "active", true, 0.0F);
            ((SpineActor) views.d).addAction(Actions.moveBy(0.0F, 12F, 0.1F));
            ((Label) views.a).addAction(Actions.moveBy(0.0F, 12F, 0.1F));
            ((Image) views.b).addAction(Actions.moveBy(tagShift, 0.0F, 0.1F));
            ((Image) views.c).addAction(Actions.moveBy(tagShift, 0.0F, 0.1F));
            addAction(Actions.sequence(new Action[]{
                    Actions.sizeTo(expandedWidth, getHeight(), 0.1F)
            }));
        } else {
            ((SpineActor) views.d).setAnimation("close", false);
            ((SpineActor) views.d).addAnimation(0, "idle", true, 0.0F);
            ((Label) views.a).setVisible(false);
            ((SpineActor) views.d).addAction(Actions.moveBy(0.0F, -12F, 0.1F));
            ((Label) views.a).addAction(Actions.moveBy(0.0F, -12F, 0.1F));
            ((Image) views.b).addAction(Actions.moveBy(-tagShift, 0.0F, 0.1F));
            ((Image) views.c).addAction(Actions.moveBy(-tagShift, 0.0F, 0.1F));
            addAction(Actions.sequence(new Action[]{
                    Actions.sizeTo(tagShift, getHeight(), 0.1F)
            }));
        }
    }


    @Override
    public final void sizeChanged() {
        // Skipped until both spine and label are found; center alignment puts them at half the
        // width, for example 60 for a 120 px button.
        if (views.d != null && views.a != null) {
            ((SpineActor) views.d).setX(getWidth() / 2.0F, 1);
            ((Label) views.a).setX(getWidth() / 2.0F, 1);
        }
    }

}
