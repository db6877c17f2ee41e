/*
 * Caches a free-cash row's coin and count labels, times group, ad and no-ad buttons, image and
 * reminder image, found by actor name in bindViews.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;

public final class FreeCashLineViews {
    public Label coinsLabel;
    public Label numLabel;
    public Group timesGroup;
    public IconTextImageButton noAdButton;
    public IconTextImageButton watchAdButton;
    public Image image;
    public Image reminderImage;
    
    /**
     * Each lookup stands alone: a missing actor leaves only its own field null, while a type
     * mismatch throws and skips the later lookups.
     */
    public final void bindViews(Group container) {
        coinsLabel = container.findActor("coinsLabel");
        numLabel = container.findActor("numLabel");
        // timesGroup is filled from the actor named letfTimesGroup, so the layout must use that
        // exact spelling.
        timesGroup = container.findActor("letfTimesGroup");
        Group numGroup = container.findActor("numGroup");
        Group tagGroup = container.findActor("tagGroup");
        noAdButton = container.findActor("noAd");
        watchAdButton = container.findActor("watchAd");
        image = container.findActor("img");
        reminderImage = container.findActor("reminder");
        Image tagBg = container.findActor("tagBg");
    }
}
