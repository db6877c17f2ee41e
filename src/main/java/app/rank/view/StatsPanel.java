/*
 * Holds a text image button, seven labels and two groups as public fields, with no behaviour. Each
 * reference is null until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class StatsPanel {

    public TextImageButton button;
    public Label labelA;
    public Label labelB;
    public Label labelC;
    public Label labelD;
    public Label labelE;
    public Label labelF;
    public Label labelG;
    public Group groupA;
    public Group groupB;
}
