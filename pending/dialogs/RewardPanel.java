/*
 * Scene2d group that carries a panel's reward items together with the controller, layer and focus
 * actor that belong to it.
 */
package dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import app.panel.PanelController;
import app.panel.PanelLayer;

public final class RewardPanel extends Group {

    public ArrayList items;
    public PanelController controller;
    public PanelLayer layer;
    public Actor focusActor;

}
