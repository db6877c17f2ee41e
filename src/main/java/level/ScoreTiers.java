package level;

public final class ScoreTiers {
    public static boolean enabled;
    public static final int[] emptyTiers = {};
    public static final int[] starThresholds = {10, 25, 60, 140, 300};
    public static final int[] coinTiers = {1, 3, 8, 18, 40};
}
