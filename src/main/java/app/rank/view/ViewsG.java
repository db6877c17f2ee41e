/*
 * Holds labels label1, label2 and label8, three groups, two images and a nine-patch progress bar;
 * each is null until assigned elsewhere.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;

public final class ViewsG {
    public Label label1;
    public Label label2;
    public Group group3;
    public Group group4;
    public Group group5;
    public Image image6;
    public Image image7;
    public Label label8;
    public NinePatchProgressBar progressBar9;
}
