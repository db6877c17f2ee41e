/*
 * Holds two labels, four groups, an image and four fields typed only as Actor, so any actor
 * subtype fits them. There are no methods, and each field is null until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ResultPanel {

    public Label firstLabel;
    public Label secondLabel;
    public Group firstGroup;
    public Group secondGroup;
    public Group thirdGroup;
    public Image image;
    public Actor actorA;
    public Group fourthGroup;
    public Actor actorB;
    /** The attack reward dialog's second title and its tap-to-receive label. */
    public Actor middleTitle, receiveLabel;
}
