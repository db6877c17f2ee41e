package app.audio;

import app.media.AudioManager;

/**
 * The game's number helpers (the class also plays the button sound).
 */
public final class ButtonSound {
	public static final String CLICK = "common/sound.click";

	/** The sound of a button press. */
	public static void play() {
		AudioManager.playSound(CLICK);
	}

	/** The int in the field at the index, as the configs' rows hold it. */
	public static int parseIntAt(int index, String[] fields) {
		return Integer.parseInt(fields[index]);
	}

	/** The distance between two points. */
	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}
}
