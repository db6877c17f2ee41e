package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Holds a dialog's content actor, a marker image and one more actor (the language items' name and
 * checkmark, the head dialog's list and confirm button); each is null until set.
 */
public final class DialogViews {
    public Actor content;
    public Image image;
    public Actor extra;
}
