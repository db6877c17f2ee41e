package cards;

/**
 * One row of configs/guess_levels.txt (LevelGuessManager): its id, the level, the count and the
 * reward.
 */
public final class GuessRecord {
    public int id;
    public int level;
    public int count;
    public int reward;
}
