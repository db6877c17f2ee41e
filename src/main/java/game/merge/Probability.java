/*
 * Pairs a type string with an integer probability read from the config.
 */
package game.merge;

public final class Probability {
    public String type;
    public int probability;
}
