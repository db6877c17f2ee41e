package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * Every field starts as null and this class never assigns one. Callers must set each reference
 * before reading it, or they get a NullPointerException.
 */
public final class ViewsA1 {
    public Label label1;
    public Group group2;
    public Group group3;
    public Group group4;
    public Group group5;
    public Group group6;
    public Group group7;
    public Group group8;
    public Group group9;
    public Group group10;
    public Group group11;
    public ImageButton imageButton12;
    public ImageButton imageButton13;
    public TextImageButton textImageButton14;
    public SpineActor spineActor15;
    public SpineActor spineActor16;
    public SpineActor spineActor17;
}
