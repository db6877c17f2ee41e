package app.level;

/**
 * One level's stored results (app.context.GameResultStore): plays, wins and losses.
 */
public final class LevelConfig2 {
	public int id;
	public Integer times;
	public Integer winTimes;
	public Integer loseTimes;
}
