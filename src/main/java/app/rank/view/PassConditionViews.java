/*
 * Gathers the pre-level dialog's labels, groups, images, play button, progress bar and Spine actor
 * as public mutable fields, so one setup step can store each actor and later code reads it by
 * field. The class has no methods or logic of its own.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * Holds the pre-level dialog's widgets (PasscodeDialog.initUI fills them from
 * passcondition_dialog.xml); each is null until set.
 */
public final class PassConditionViews {
    public Label priceLabel;
    public Label levelLabel;
    public Group addGroup;
    public Group bgDifficult;
    public Group bgNormal;
    public Group boosterGroup;
    public Group chipsGroup;
    public Group dialogGroup;
    public Group lackCashGroup;
    /**
     * The suffixes 1, 2 and 4 belong to the names as they stand, and there is no multipleGroup3.
     */
    public Group multipleGroup1;
    public Group multipleGroup2;
    public Group multipleGroup4;
    public Group passGroup;
    public Group ponyGroup;
    public Group reduceGroup;
    public Group winStreakGroup;
    public Image addBg;
    public Image lock1;
    public Image lock2;
    public Image reduceBg;
    public TextImageButton btnPlay;
    public NinePatchProgressBar progress;
    public SpineActor box;
}
