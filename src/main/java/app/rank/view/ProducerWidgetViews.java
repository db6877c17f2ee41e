package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

/**
 * The actors of one producer item of the merge page (the "producerItem" layout): capacity and time
 * labels, open and time groups, energy, lock, ok and producer images, the upgrade bar and the light.
 */
public final class ProducerWidgetViews {
    public Label label1;
    public Label label2;
    public Group group3;
    public Group group4;
    public Image image5;
    public Image image6;
    public Image image7;
    public Image image8;
    public NinePatchProgressBar progressBar9;
    public SpineActor spineActor10;
}
