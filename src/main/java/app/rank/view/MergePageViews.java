/*
 * Holds references to a merge page's actors: a room number label, groups for its areas and four
 * image buttons; each field starts null until its owner assigns it.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class MergePageViews {
    public Label roomNumberLabel;
    public Group islandGroup;
    public Group itemInfoGroup;
    public Group leftGroup;
    public Group mergeButtonGroup;
    public Group msgGroup;
    public Group navGroup;
    public Group numberGroup;
    public Group producerGroup;
    public Group reminderGroup;
    public Group rightGroup;
    public Group roomGroup;
    /**
     * These are plain Images, not buttons, so clicks need a listener added by whoever fills them.
     */
    public Image bookButton;
    public Image lotteryButton;
    public Image nextButton;
    public Image prevButton;
}
