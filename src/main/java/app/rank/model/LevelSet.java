/*
 * Groups level results with their shared level info.
 */
package app.rank.model;

import java.util.List;

public final class LevelSet {
    public List<LevelResult> levels;
    public LevelInfo2 info;
    public boolean fixedTotal;
    public int starTotal;

    public final LevelResult findLevel(int id) {
        // Linear search by id; returns null when the list is null, empty or has no match.
        if (levels != null && !levels.isEmpty()) {
            for (LevelResult lvl : levels) {
                if (lvl.id == id) {
                    return lvl;
                }
            }
        }
        return null;
    }

    public final int countCompleted() {
        if (fixedTotal) {
            return info.timeLimit;
        } else {
            int count = 0;
            // Counts results with five or more stars; levels must be non-null on this path.
            for (LevelResult lvl : levels) {
                if (lvl.isCompleted()) {
                    count++;
                }
            }
            return count;
        }
    }
}
