/*
 * Holds eighteen lettered labels, a title label and one text image button as public fields, with
 * no methods. Each reference is null until the view-building code assigns it.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class CounterPanel {

    public Label labelA;
    public Label labelB;
    public Label labelC;
    public Label labelD;
    public Label labelE;
    public Label labelF;
    public Label labelG;
    public Label labelH;
    public Label labelI;
    public Label labelJ;
    public Label labelK;
    public Label labelL;
    public Label labelM;
    public Label labelN;
    public Label labelO;
    public Label labelP;
    public Label labelQ;
    public Label labelR;
    public TextImageButton button;
    public Label titleLabel;
}
