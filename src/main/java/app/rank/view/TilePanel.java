package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Three groups and one image, all null until assigned.
 */
public final class TilePanel {

    public Group groupA;
    public Group groupB;
    public Group groupC;
    public Image image;
}
