package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Holds the language dialog's content group (SelectLanguageDialog.initUI sets it).
 */
public final class LanguageViews {
    public Group contentGroup;
}
