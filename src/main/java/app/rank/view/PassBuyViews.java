package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * The actors of the season pass's buy dialog: each reward's count up to the player's level and
 * (ending in 2) over the whole pass, the buy button and the info line.
 */
public final class PassBuyViews {
    public Label labelBoosterA, labelBoosterA2, labelBoosterB, labelBoosterB2, labelBoosterC, labelBoosterC2;
    public Label labelCash, labelCash2, labelCoin, labelCoin2, labelEnergy, labelEnergy2;
    public Label labelPreBoosterA, labelPreBoosterA2, labelPreBoosterB, labelPreBoosterB2, labelPreBoosterC, labelPreBoosterC2;
    public TextImageButton buyButton;
    public Label infoLabel;
}
