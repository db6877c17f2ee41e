package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

/**
 * The add-cards booster panel's widgets (BoosterCountGroup's view, filled by ElementQueueView from
 * the addCardGroup layout); each is null until set.
 */
public final class AddCardPanelViews {
    public Label numLabel;
    public Group add3Group;
    public Group add5Group;
    public Group numGroup;
    public ImageButton boosterAdd;
    public SpineActor spine3;
    public SpineActor spine5;
}
