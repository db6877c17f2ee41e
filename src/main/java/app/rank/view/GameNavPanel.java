/*
 * Holds navigation groups, a number label and next, previous and setting buttons, which bindActors
 * looks up by name under a root group.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class GameNavPanel {

    public Label numLabel;
    public Group boosterGroup;
    public Group bottomGroup;
    public Group centerGroup;
    public Group testGroup;
    public Group topGroup;
    public ImageButton nextButton;
    public ImageButton prevButton;
    public ImageButton settingButton;

    /**
     * Fills each of the nine fields through findActor, leaving null for any name missing under
     * root. The buttons are found under the names next, prev and setting.
     */
    public final void bindActors(Group root) {
        numLabel = root.findActor("numLabel");
        boosterGroup = root.findActor("boosterGroup");
        bottomGroup = root.findActor("bottomGroup");
        centerGroup = root.findActor("centerGroup");
        testGroup = root.findActor("testGroup");
        topGroup = root.findActor("topGroup");
        Image gameBg = root.findActor("gameBg");
        nextButton = root.findActor("next");
        prevButton = root.findActor("prev");
        settingButton = root.findActor("setting");
    }
}
