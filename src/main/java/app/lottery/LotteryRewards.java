package app.lottery;

/**
 * Entry i of multipliers pairs with entry i of multiplierLabels, so change both together.
 */
public final class LotteryRewards {
    /** Multiplier values. */
    public static final int[] multipliers = new int[] { 1, 2, 3, 5, 8, 10 };

    /** Display names of the multipliers, in the same order as multipliers. */
    public static final String[] multiplierLabels = new String[] { "777/x1", "777/x2", "777/x3", "777/x5", "777/x8", "777/x10" };
}
