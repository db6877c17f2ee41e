/*
 * Board group holding the shared state, the controller, and booster actors keyed by BoosterType.
 */
package app.dash;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.HashMap;

public final class DashBoard extends Group {
    public BoardState state;
    public DashController helper;
    public HashMap boosters;
}
