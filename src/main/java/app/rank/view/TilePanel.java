package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The PK game screen's top, bottom and centre groups and its background image, all null until
 * assigned.
 */
public final class TilePanel {

    public Group topGroup;
    public Group bottomGroup;
    public Group centerGroup;
    public Image image;
}
