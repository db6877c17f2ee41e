/*
 * Holds one label and one image, both null until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ViewsE1 {
    public Label label1;
    public Image image2;
}
