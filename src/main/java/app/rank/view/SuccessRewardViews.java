/*
 * Caches a success reward screen's labels, groups, buttons, number images and progress bar, looked
 * up by actor name in one container Group. Callers read the public fields after bindViews. A field
 * is null when its name has no matching descendant.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class SuccessRewardViews {
    public Label dayLabel;
    public Label progressLabel;
    public Label rewardStartLabel;
    public Group bottomGroup;
    public Group lotteryGroup;
    public Group progressGroup;
    public Group topGroup;
    public IconTextImageButton watchAdButton;
    public Image cursorImage;
    public Image giftBoxImage;
    public Image numberImage1;
    public Image numberImage2;
    public Image numberImage3;
    public Image numberImage4;
    public Image numberImage5;
    public Image starImage;
    public ImageButton closeButton;
    public TextImageButton nextButton;
    public NinePatchProgressBar progressBar;
    
    /**
     * No lookup depends on another, so their order can change freely. A type mismatch throws
     * ClassCastException and stops the remaining lookups, so later fields keep their previous
     * values.
     */
    public void bindViews(Group container) {
        dayLabel = container.findActor("lblDay");
		progressLabel = container.findActor("lblProgress");
		rewardStartLabel = container.findActor("rewardStartLabel");
		bottomGroup = container.findActor("bottomGroup");
		Group contentGroup = container.findActor("contentGroup");
		Group dialogTitle = container.findActor("dialogTitle");
		Group infoGroup = container.findActor("infoGroup");
		Group levelGroup = container.findActor("levelGroup");
		lotteryGroup = container.findActor("lotteryGroup");
		// progressGroup is bound to the actor named progress, not to one named progressGroup.
		progressGroup = container.findActor("progress");
		Group rewardGroup = container.findActor("rewardGroup");
		topGroup = container.findActor("topGroup");
		// Actor names are short forms such as watchAd, cursor and next, so renaming an actor in
		// the layout means editing these strings.
		watchAdButton = container.findActor("watchAd");
		cursorImage = container.findActor("cursor");
		giftBoxImage = container.findActor("giftBox");
		// The five numbered images map to actors n1 to n5 in order; for example, numberImage3 is
		// the actor named n3.
		numberImage1 = container.findActor("n1");
		numberImage2 = container.findActor("n2");
		numberImage3 = container.findActor("n3");
		numberImage4 = container.findActor("n4");
		numberImage5 = container.findActor("n5");
		starImage = container.findActor("star");
		closeButton = container.findActor("close");
		nextButton = container.findActor("next");
		progressBar = container.findActor("progressBar");
    }
}
