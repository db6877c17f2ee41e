package app.media;

/** Durations as the game shows them. */
public final class TimeFormatter {

	/** A duration in ms as HH:mm:ss; a negative one shows as 00:00:00. */
	public static String format(long millis) {
		long seconds = Math.max(0L, millis / 1000L);
		return String.format("%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
	}

	public static int parseInt(String text) {
		return Integer.parseInt(text);
	}
}
