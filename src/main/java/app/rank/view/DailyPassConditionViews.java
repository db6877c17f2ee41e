/*
 * Caches the daily pass condition panel's day and progress labels, booster and chips groups, gift
 * box, play button and progress bar, each found by actor name in a container Group.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class DailyPassConditionViews {
    public Label dayLabel;
    public Label progressLabel;
    public Group boosterGroup;
    public Group chipsGroup;
    public Image giftBoxImage;
    public TextImageButton playDailyButton;
    public NinePatchProgressBar progressBar;
    
    /**
     * A missing name yields a null field rather than an error, but an actor of another type throws
     * ClassCastException and skips the lookups after it.
     */
    public final void bindViews(Group container) {
        // Actor names such as lblDay differ from the field names, so renaming an actor in the
        // layout means editing this string.
        dayLabel = container.findActor("lblDay");
		progressLabel = container.findActor("lblProgress");
		Group bgNormal = container.findActor("bgNormal");
		boosterGroup = container.findActor("boosterGroup");
		chipsGroup = container.findActor("chipsGroup");
		Group playGroup = container.findActor("playGroup");
		Group progress = container.findActor("progress");
		giftBoxImage = container.findActor("giftBox");
		ImageButton closeButton = container.findActor("close");
		playDailyButton = container.findActor("btnPlayDaily");
		progressBar = container.findActor("progressBar");
    }
}
