/*
 * Pairs a CardState with its GameContext; CardClickListener reads it as the hint board.
 */
package cards;

public final class BoardHolder {

    public CardState cardState;
    public GameContext context;

}
