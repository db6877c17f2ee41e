/*
 * Holds references to a dialog's actors: a time label, three box groups with three box Spine
 * actors, five user groups, and close, help and play buttons. Every field starts null until its
 * owner assigns it.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class PonyMainViews {
    public Label timeLabel;
    public Group boxGroup1;
    public Group boxGroup2;
    public Group boxGroup3;
    public Group finishedGroup;
    public Group timeGroup;
    /**
     * User groups are numbered from 0, but box groups and spines from 1, so index-based lookups
     * need different offsets.
     */
    public Group userGroup0;
    public Group userGroup1;
    public Group userGroup2;
    public Group userGroup3;
    public Group userGroup4;
    public ImageButton closeButton;
    public ImageButton howButton;
    public TextImageButton playButton;
    public SpineActor boxSpine1;
    public SpineActor boxSpine2;
    public SpineActor boxSpine3;
}
