/*
 * Holds a common reward dialog's nine groups, receive button and gift spine; nothing here assigns
 * them, so each is null until other code does.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class CommonRewardDialogViews {
    public Group group1;
    public Group group2;
    public Group group3;
    public Group group4;
    public Group group5;
    public Group group6;
    public Group group7;
    public Group group8;
    public Group group9;
    public TextImageButton receiveButton;
    public SpineActor giftSpine;
}
