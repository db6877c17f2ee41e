/*
 * Holds three labels and four images under numbered names, each null until assigned elsewhere.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ViewsD1 {
    public Label label1;
    public Label label2;
    public Label label3;
    public Image image4;
    public Image image5;
    public Image image6;
    public Image image7;
}
