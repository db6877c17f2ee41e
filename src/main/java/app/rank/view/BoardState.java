package app.rank.view;

/**
 * The actors of the season pass's upgrade dialog (its holder keeps the name the dialog gives it):
 * each reward's count, the buy button and the info line.
 */
public final class BoardState {
    public Object boosterALabel, boosterBLabel, boosterCLabel, cashLabel, coinLabel, energyLabel;
    public Object preBoosterALabel, preBoosterBLabel, preBoosterCLabel, buyButton, infoLabel;
}
