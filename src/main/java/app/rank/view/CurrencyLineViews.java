/*
 * Caches a currency purchase row's coin label, buy button, tag label, tag group and image, found
 * by actor name in bindViews.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class CurrencyLineViews {
    public Label coinsLabel;
    public TextImageButton buyButton;
    public Label tagLabel;
    public Group tagGroup;
    public Image image;
    
    /**
     * Call this after the row's actors exist; a name with no matching descendant leaves that field
     * null, and an actor of the wrong type throws ClassCastException.
     */
    public final void bindViews(Group container) {
        coinsLabel = container.findActor("coinsLabel");
        buyButton = container.findActor("buy");
        tagLabel = container.findActor("tagLabel");
        Group numGroup = container.findActor("numGroup");
        tagGroup = container.findActor("tagGroup");
        image = container.findActor("img");
        Image tagBg = container.findActor("tagBg");
    }
}
