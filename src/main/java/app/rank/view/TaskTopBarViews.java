/*
 * Holds a task top bar's three labels, three images, reward group and progress bar; nothing here
 * assigns them, so each is null until set elsewhere.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class TaskTopBarViews {
    public Label progressLabel;
    public Label timeLabel;
    public Label titleLabel;
    public Image iconImage;
    public Image okImage;
    public Image watchAdImage;
    public Group rewardGroup;
    public Actor progressBar;
}
