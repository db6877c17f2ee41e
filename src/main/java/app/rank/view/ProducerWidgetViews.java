/*
 * Holds a producer widget's capacity and time labels, open and time groups, four images, progress
 * bar and light spine; nothing here assigns them, so each is null until set elsewhere.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class ProducerWidgetViews {
    public Label capacityLabel;
    public Label timeLabel;
    public Group openGroup;
    public Group timeGroup;
    public Image energyImage;
    public Image lockImage;
    public Image okImage;
    public Image producerImage;
    public NinePatchProgressBar progressBar;
    public SpineActor lightSpine;
}
