/*
 * Holds an image button, a text image button, two labels and four groups as public fields. None is
 * set here, so each starts null.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class MiniPanel {

    public ImageButton imageButton;
    public TextImageButton button;
    public Label labelA;
    public Label labelB;
    public Group groupA, groupB, groupC, groupD;
}
