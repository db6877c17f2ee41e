/*
 * Base for the race panels, each built from a layout named by title. show copies that layout into
 * this group, then initUI finds the child actors by name, and then refresh fills them in.
 * Subclasses that override initUI must call super first, because their refresh reads numLabel and
 * addNumLabel. onAction and refresh do nothing here.
 */
package app.race.ui;

import app.media.GroupCopier;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public abstract class RacePanel extends Group {
    /**
     * Shown as x1 by default. It only reaches multipleLabel if it is set before show runs initUI.
     */
    public int multiple = 1;
    public Actor multipleGroup;
    public Actor flyGroup;
    public Label addNumLabel;
    public Actor img;
    public Label multipleLabel;
    public Label numLabel;
    public final String title;
    /**
     * The amount the subclasses add in onAction and show on addNumLabel.
     */
    public long elapsedTime;
    public float progressValue;

    public void onAction() {
    }

    public void refresh() {
    }

    public RacePanel(String str) {
        this.title = str;
    }

    public final void show() {
        GroupCopier.copyGroup(this, this.title);
        initUI();
        refresh();
    }

    public void initUI() {
        this.numLabel = (Label) findActor("numLabel");
        this.addNumLabel = (Label) findActor("addNumLabel");
        this.img = findActor("img");
        this.flyGroup = findActor("flyGroup");
        this.multipleGroup = findActor("multipleGroup");
        Label label = (Label) findActor("multipleLabel");
        this.multipleLabel = label;
        // findActor returns null for a missing name, so a layout without flyGroup, multipleGroup
        // or multipleLabel makes this line or the setText below throw.
        this.flyGroup.setVisible(false);
        this.multipleGroup.setVisible(false);
        label.setText("x" + this.multiple);
    }
}
