/*
 * Holds labels, a buy button and groups that bindActors finds by name in an actor tree. Until
 * bindActors runs, every field is null.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class BoosterShopPanel {

    public Label boosterUndoLabel;
    public Label boosterGoldCardLabel;
    public Label boosterAdd5MovesLabel;
    public Label cashLabel;
    public Label coinLabel;
    public Label energyLabel;
    public Label preBoosterHelper3Label;
    public Label preBoosterGoldCardLabel;
    public Label preBoosterFanLabel;
    public TextImageButton buyButton;
    public Label offLabel;
    public Group offGroup;
    public Group tagGroup;
    public Label tagLabel;
    public Label titleLabel;

    /**
     * Fills every field from root.findActor, which searches root's descendants by name and returns
     * null when nothing matches. An actor of the wrong type fails with ClassCastException at its
     * assignment. A second call with another root overwrites all fields, including with null. The
     * string names differ from the field names; for example, boosterUndoLabel comes from
     * labelBoosterA.
     */
    public final void bindActors(Group root) {
        boosterUndoLabel = root.findActor("labelBoosterA");
        boosterGoldCardLabel = root.findActor("labelBoosterB");
        boosterAdd5MovesLabel = root.findActor("labelBoosterC");
        cashLabel = root.findActor("labelCash");
        coinLabel = root.findActor("labelCoin");
        energyLabel = root.findActor("labelEnergy");
        preBoosterHelper3Label = root.findActor("labelPreBoosterA");
        preBoosterGoldCardLabel = root.findActor("labelPreBoosterB");
        preBoosterFanLabel = root.findActor("labelPreBoosterC");
        buyButton = root.findActor("buy");
        offLabel = root.findActor("offLabel");
        Group contentGroup = root.findActor("contentGroup");
        offGroup = root.findActor("offGroup");
        tagGroup = root.findActor("tagGroup");
        Image tagBg = root.findActor("tagBg");
        tagLabel = root.findActor("tagLabel");
        titleLabel = root.findActor("titleLabel");
    }
}
