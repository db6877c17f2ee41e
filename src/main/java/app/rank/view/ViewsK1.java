/*
 * Holds a label, six groups, an image, an image button and a spine actor under numbered field
 * names; nothing here assigns them, so each starts null.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class ViewsK1 {
    public Label label1;
    public Group group2;
    public Group group3;
    public Group group4;
    public Group group5;
    public Group group6;
    public Group group7;
    public Image image8;
    public ImageButton imageButton9;
    public SpineActor spineActor10;
}
