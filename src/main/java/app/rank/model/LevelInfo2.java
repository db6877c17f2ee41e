/*
 * Plain holder for a level's size, name, title, moves and time limit.
 */
package app.rank.model;

public final class LevelInfo2 {
    public int width;
    public int height;
    public String name;
    public String title;
    public int moves;
    public int timeLimit;
}
