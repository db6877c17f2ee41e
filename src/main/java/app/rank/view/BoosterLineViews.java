/*
 * Caches a booster row's count label, two buttons and image, found by actor name in a container
 * Group.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;

public final class BoosterLineViews {
    public Label numLabel;
    public IconTextImageButton watchAdButton;
    public IconTextImageButton buyButton;
    public Image image;
    
    /**
     * A name with no matching descendant leaves its field null, and an actor of another type
     * throws ClassCastException.
     */
    public final void bindViews(Group container) {
        numLabel = container.findActor("numLabel");
        watchAdButton = container.findActor("watchAd");
        buyButton = container.findActor("buy");
        image = container.findActor("img");
    }
}
