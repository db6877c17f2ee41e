package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Public actor references, all null at construction; nothing in this class assigns them, so
 * callers set each.
 */
public final class ViewsA0 {
    public Group group1;
    public Group group2;
    public Group group3;
    public Group group4;
    public Group group5;
    public Group group6;
    public Group group7;
    public Group group8;
    public Label label9;
    public Actor actor10;
    public Group group11;
    public Actor actor12;
}
