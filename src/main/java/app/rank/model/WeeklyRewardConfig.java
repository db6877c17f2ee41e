/*
 * Reward row for a level and a rank range from rankStart to rankEnd, with rewards kept as a string
 * and a readable toString.
 */
package app.rank.model;

public final class WeeklyRewardConfig {
    public int level;
    public int rankStart;
    public String rewards;
    public int rankEnd;

    @Override
    public final String toString() {
        return "WeeklyRewardConfig{level=" + level + ", rankStart=" + rankStart + ", rankEnd=" + rankEnd + ", rewards='" + rewards + '\'' + '}';
    }
}
