package app.rank.model;

/**
 * A daily challenge's day, shown as chapter-stage-level (year-month-day), and the star progress
 * its pass dialog hands on to the game and the success dialog.
 */
public final class LevelInfo {
    public int chapter;
    public int stage;
    public int level;
    public int progress;

    public LevelInfo() {
    }

    public LevelInfo(int chapter, int stage, int level) {
        this.chapter = chapter;
        this.stage = stage;
        this.level = level;
    }
}
