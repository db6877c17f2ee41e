/*
 * A plain holder without methods: the labels and groups mostly pair by name prefix, one label and
 * one group per link, and every field is null until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Holds the more-games dialog's links (MoreGamesDialog.initUI fills them); each is null until set.
 */
public final class MoreGamesViews {
    public Label bfLabel;
    public Label blwLabel;
    public Label bsfLabel;
    public Label bwLabel;
    public Label cpLabel;
    public Label lwLabel;
    /**
     * cpLabel has no cpGroup counterpart among the groups.
     */
    public Label pwLabel;
    public Label twLabel;
    public Group bfGroup;
    public Group blwGroup;
    public Group bsfGroup;
    public Group bwGroup;
    public Group lwGroup;
    public Group pwGroup;
    /**
     * trwGroup has no trwLabel counterpart among the labels.
     */
    public Group trwGroup;
    public Group twGroup;
    public Image newImage;
}
