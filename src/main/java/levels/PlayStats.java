package levels;

import java.util.ArrayList;

/**
 * A level's play statistics, which its good/bad card strategy reads: one entry per event, the
 * newest last.
 */
public final class PlayStats {
	public final ArrayList<StatsEntry> entries = new ArrayList<>();

	/** An event of the type begins a new entry; the one before it is closed. */
	public void startEntry(int type) {
		StatsEntry last = lastEntry();
		if (last != null) {
			last.state = 1;
		}
		entries.add(new StatsEntry(type));
	}

	/** The newest entry, or null before the first event. */
	public StatsEntry lastEntry() {
		return entries.isEmpty() ? null : entries.get(entries.size() - 1);
	}

	/** The matches per entry, over all entries (0 with none). */
	public float matchesPerEntry() {
		return average(0);
	}

	/** The matches per card drawn from the queue (0 with none). */
	public float matchesPerQueueCard() {
		return average(1);
	}

	private float average(int type) {
		int n = 0, sum = 0;
		for (StatsEntry entry : entries) {
			if (type == 0 || entry.type == type) {
				n++;
				sum += entry.count;
			}
		}
		return n == 0 ? 0f : (float) sum / n;
	}
}
