/*
 * Holds four groups, an image, an image button and six plain actors as public fields, with no
 * behaviour. Each stays null until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public final class ButtonPanel {

    public Group firstGroup;
    public Group secondGroup;
    public Group thirdGroup;
    public Group fourthGroup;
    public Image image;
    public ImageButton button;
    public Actor actorA, actorB, actorC, actorD, actorE, actorF;
}
