package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The actors of ui/screen/level_screen.xml that LevelScreen looks up.
 */
public final class LevelScreenUI {
    public Label title;
    public Group contentGroup;
    public ImageButton back;
}
