/*
 * Holds eleven labels, a text image button and one group as public fields, with no behaviour.
 * Every reference is null until the view-building code assigns it.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class LevelInfoPanel {

    public Label labelA;
    public Label labelB;
    public Label labelC;
    public Label labelD;
    public Label labelE;
    public Label labelF;
    public Label labelG;
    public Label labelH;
    public Label labelI;
    public TextImageButton button;
    public Label labelJ;
    public Label labelK;
    public Group group;
}
