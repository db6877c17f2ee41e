package levels;

/**
 * One entry of a level's play statistics (PlayStats): what began it (type 1: a
 * card drawn from the queue), whether it is still open (state 0) and how many matches it counts.
 */
public final class StatsEntry {
	public final int type;
	public int state;
	public int count;

	public StatsEntry(int type) {
		this.type = type;
	}
}
