/*
 * Holds a label, six groups, two images, six image buttons in all and a SpineActor as public
 * fields. The class has no methods, so every reference stays null until some caller assigns it.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class SpineMenuPanel {

    public Label label;
    public Group groupA, groupB, groupC, groupD, groupE, groupF;
    public Image imageA, imageB;
    public ImageButton imageButtonA, imageButtonB, imageButtonC, imageButtonD;
    public SpineActor spineActor;
    /** The pair of buttons QueueSwitchPanel.setPanelVisible swaps: one shown while the other hides. */
    public ImageButton onButton, offButton;
}
