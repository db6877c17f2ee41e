/*
 * Holds three labels, three groups and three images as public fields, with no behaviour. All start
 * null and must be assigned before use.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ItemCardPanel {

    public Label firstLabel;
    public Label secondLabel;
    public Label thirdLabel;
    public Group firstGroup;
    public Group secondGroup;
    public Group thirdGroup;
    public Image firstImage;
    public Image secondImage;
    public Image thirdImage;
}
