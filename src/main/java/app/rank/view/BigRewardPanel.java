/*
 * Holds this panel's chip, cost, progress and message labels, its groups, images, close button and
 * nine-patch progress bar, with no behaviour. Every field is public and null until a caller
 * assigns it.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;

public final class BigRewardPanel {

    public Label lblChips;
    public Label lblCost;
    public Label lblProgress;
    public Group chipsGroup, group1, group2, group3, groupCost, msgGroup, msgInfoGroup, myInfoGroup, play, shieldGroup;
    public Image btnMultiple, headImg, imgKey, msgHeadImg, playOff, playOn, rewardBox;
    public ImageButton close;
    public Label lblMsgInfo;
    public NinePatchProgressBar progressBar;
}
