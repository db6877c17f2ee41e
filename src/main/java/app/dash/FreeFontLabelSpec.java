package app.dash;

/**
 * One dash level, a row of configs/dash_levels.txt: its element count, type pool, gold cards,
 * bombs and reward, and how fast the board sinks (base speed, growth per second, top speed).
 */
public final class FreeFontLabelSpec {
    public int levelId;
    public int elementCount;
    public int typeId;
    public int goldCount;
    public int bombCount;
    public int rewardCount;
    public float baseSpeed;
    public float acceleration;
    public float maxSpeed;
}
