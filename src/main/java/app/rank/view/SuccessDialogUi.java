package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * Holds the level success dialog's widgets (game.dialog.SuccessDialog.initUI fills them from
 * success_dialog.xml): the level and reward labels, the groups, the lottery cursor and its five
 * multiple images; each is null until set.
 */
public final class SuccessDialogUi {
    public Label levelLabel;
    public Label rewardStartLabel;
    public Group bottomGroup;
    public Group infoGroup;
    public Group lotteryGroup;
    public Group rankingGroup;
    public Group topGroup;
    public IconTextImageButton watchAdButton;
    public Image cursor;
    public Image image1;
    public Image image2;
    public Image image3;
    public Image image4;
    public Image image5;
    public Image starImage;
    public ImageButton closeButton;
    public TextImageButton nextButton;
}
