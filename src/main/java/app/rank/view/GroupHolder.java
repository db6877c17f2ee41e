package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Five group references with no lookup logic. Each defaults to null.
 */
public final class GroupHolder {
    public Group groupA;
    public Group groupB;
    public Group groupC;
    public Group groupD;
    public Group groupE;
}
