/*
 * Gathers the top bar's level label, groups, reward card images, navigation and setting buttons
 * and gift box Spine actor as public mutable fields with no logic. Code must not read a field
 * before it has been assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

/**
 * The actors of the topView template (the game screen's top bar) that GameScreen looks up.
 */
public final class TopViewUI {
    public Label levelLabel;
    public Group comboContentGroup;
    public Group comboGroup;
    public Group dailyGroup;
    public Group difficultyGroup;
    public Group levelGroup;
    public Group rewardGroup1;
    public Image rewardCard;
    public Image rewardCard2;
    public ImageButton next;
    public ImageButton prev;
    public ImageButton quit;
    public ImageButton setting;
    public SpineActor giftBox;
}
