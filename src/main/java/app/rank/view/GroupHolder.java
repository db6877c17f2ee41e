/*
 * Holds five scene2d Group references, each public and null until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class GroupHolder {
    public Group bottomGroup;
    public Group contentGroup;
    public Group contentGroup2;
    public Group tabGroup;
    public Group titleGroup;
}
