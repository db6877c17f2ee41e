package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The actors of the levelHead template that a LevelScreen head looks up.
 */
public final class LevelHeadUI {
    public Label numLabel;
    public Image currSelectBg;
}
