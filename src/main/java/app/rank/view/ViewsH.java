package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Two images, both null until outside code assigns them.
 */
public final class ViewsH {
    public Image image1;
    public Image image2;
}
