/*
 * Holds an off image and an on image, both null until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ToggleImages {
    public Image offImage;
    public Image onImage;
}
