/*
 * Stored result of one level; it counts as completed at five or more stars.
 */
package app.rank.model;

public final class LevelResult {
    public int id;
    public int stars;
    public int score;

    public final boolean isCompleted() {
        return stars >= 5;
    }
}
