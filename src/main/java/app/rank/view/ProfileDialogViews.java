/*
 * Gathers the profile dialog's labels, groups, head image and buttons as public mutable fields
 * with no logic, so the dialog's setup stores each actor once and later code reads it by field.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * Holds the profile dialog's widgets (ProfileDialog.initUI fills them); each is null until set.
 */
public final class ProfileDialogViews {
    public Label challengeLevelLabel;
    public Label coinLabel;
    public Label dashLabel;
    public Label idLabel;
    public Label gradeLabel;
    public Label passLevelLabel;
    public Label pkLabel;
    public Label starLabel;
    public Label nameLabel;
    public Group connectGroup;
    public Group headGroup;
    public Group tierGroup;
    public Image headImage;
    /**
     * copyButton and editNameButton are plain ImageButtons, while editHeadButton and logoutButton
     * are TextImageButtons, so code must read each with its matching type.
     */
    public ImageButton copyButton;
    public ImageButton editNameButton;
    public TextImageButton editHeadButton;
    public TextImageButton logoutButton;
}
