/*
 * Holds three labels, two groups, three images, two text image buttons and a nine-patch progress
 * bar under numbered field names; nothing here assigns them, so each starts null.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class ViewsC {
    public Label label1;
    public Label label2;
    public Label label3;
    public Group group4;
    public Group group5;
    public Image image6;
    public Image image7;
    public Image image8;
    public TextImageButton textImageButton9;
    public TextImageButton textImageButton10;
    public NinePatchProgressBar progressBar11;
}
