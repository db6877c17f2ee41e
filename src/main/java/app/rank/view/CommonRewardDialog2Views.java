package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Holds the second common reward dialog's widgets (CommonRewardDialog2.initUI fills them); each is
 * null until set.
 */
public final class CommonRewardDialog2Views {
    public Group group1;
    public Group group2;
    public Group group3;
    public Group group4;
    public Group group5;
    public Group group6;
    public Group group7;
    public Group group8;
    public Label receiveLabel;
    public Actor group9;
    public Group titleGroup;
    public Actor titleLabel;
}
