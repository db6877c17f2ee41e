/*
 * Holds two labels, fourteen groups, four images, a text image button, a progress bar and a spine
 * actor, numbered 1 to 23 in declaration order. Nothing here assigns them, so each is null until
 * other code sets it. progressBar22 has the plain ProgressBar type, not NinePatchProgressBar.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.ProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class ViewsN0 {
    public Label label1;
    public Label label2;
    public Group group3;
    public Group group4;
    public Group group5;
    public Group group6;
    public Group group7;
    public Group group8;
    public Group group9;
    public Group group10;
    public Group group11;
    public Group group12;
    public Group group13;
    public Group group14;
    public Group group15;
    public Group group16;
    public Image image17;
    public Image image18;
    public Image image19;
    public Image image20;
    public TextImageButton textImageButton21;
    public ProgressBar progressBar22;
    public SpineActor spineActor23;
}
