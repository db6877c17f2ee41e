/*
 * Holds plain references only, with no behaviour or initial values, so each field reads null until
 * outside code stores the matching actor from the layout.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

/**
 * The actors of ui/screen/dash_game_screen.xml that DashGameScreen looks up.
 */
public final class DashGameScreenUI {
    public Label numLabel;
    public Group bgGroup;
    public Group bottomGroup;
    /**
     * btnNet is typed Group, not a button, so only Group members are reachable through it.
     */
    public Group btnNet;
    public Group centerGroup;
    public Group scoreGroup;
    public Group topGroup;
    public Image warnLine;
    public ImageButton setting;
    public SpineActor spineNet;
}
