/*
 * Caches a free-coin row's widgets under wider field types (Actor and Group). Callers must cast
 * them back to Label, IconTextImageButton or Image to use type-specific methods.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;

public final class FreeCoinLineViews {
    public Actor coinsLabel;
    public Actor numLabel;
    public Group timesGroup;
    public Group noAdButton;
    public Group watchAdButton;
    public Actor image;
    public Actor reminderImage;
    
    public void bindViews(Group container) {
        // The explicit cast checks that the actor is a Label before it is stored as an Actor; a
        // null result passes the cast and leaves the field null.
        coinsLabel = (Label) container.findActor("coinsLabel");
        numLabel = (Label) container.findActor("numLabel");
        timesGroup = container.findActor("letfTimesGroup");
        Group numGroup = container.findActor("numGroup");
        Group tagGroup = container.findActor("tagGroup");
        // noAdButton is typed Group, so the cast requires an IconTextImageButton, and the value is
        // stored only as a Group.
        noAdButton = (IconTextImageButton) container.findActor("noAd");
        watchAdButton = (IconTextImageButton) container.findActor("watchAd");
        image = (Image) container.findActor("img");
        reminderImage = (Image) container.findActor("reminder");
        Image tagBg = container.findActor("tagBg");
    }
}
