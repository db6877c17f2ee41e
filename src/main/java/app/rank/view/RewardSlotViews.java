/*
 * Holds a slot's actors: four background groups, an image group, okImage and two labels typed as
 * plain Actor, each null until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class RewardSlotViews {
    public Group bgGroup1;
    public Group bgGroup2;
    public Group bgGroup3;
    public Group bgGroup4;
    public Group imageGroup;
    public Image okImage;
    public Actor levelLabel;
    public Actor numberLabel;
}
