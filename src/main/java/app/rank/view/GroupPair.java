/*
 * Holds two Group references, both public and null until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class GroupPair {

    public Group firstGroup;
    public Group secondGroup;
}
