package level;

public final class ScoreTiers {
    public static boolean enabled;
    /**
     * The level that opens each merge room, room n at emptyTiers[n - 1] (the room picker's locked
     * rooms, MergeReminder, MergeHelper.canCompleteRound).
     */
    public static final int[] emptyTiers = {0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190};
    public static final int[] starThresholds = {10, 25, 60, 140, 300};
    public static final int[] coinTiers = {1, 3, 8, 18, 40};
}
