/*
 * Gathers the setting dialog's labels, groups, switch images and connect button as public mutable
 * fields with no logic, so the dialog's setup stores each actor once and later code reads it by
 * field. Several groups are named for a setting alone, without a Group suffix.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * Holds the setting dialog's widgets (SettingDialog.initUI fills them). Every field starts null
 * until assigned.
 */
public final class SettingDialogViews {
    public Label idLabel;
    public Label version;
    public Group bottomGroup;
    public Group centerGroup;
    public Group connectGroup;
    public Group language;
    public Group menu;
    public Group music;
    public Group privacyPolicy;
    public Group profile;
    public Group profileGroup;
    public Group redeemCode;
    public Group sound;
    public Group topGroup;
    public Image switchMusic;
    public Image switchSound;
    public TextImageButton connect;
    public Label title;
}
