package app.audio;

/**
 * The game's number helpers (the class also plays the button sound).
 */
public final class ButtonSound {
	/** The distance between two points. */
	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}
}
