/*
 * Holds three groups and an image, each null until assigned elsewhere.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ViewsL1 {
    public Group group1;
    public Group group2;
    public Group group3;
    public Image image4;
}
