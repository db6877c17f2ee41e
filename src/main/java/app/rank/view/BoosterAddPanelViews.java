/*
 * Holds the booster-add panel's widgets as public fields; nothing in this class sets them, so each
 * stays null until other code assigns it.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class BoosterAddPanelViews {
    public Label numLabel;
    public Group add5Group;
    public Group numGroup;
    public Group progressGroup;
    public ImageButton boosterAdd;
    public SpineActor spine5;
}
