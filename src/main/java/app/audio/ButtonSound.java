package app.audio;

import app.context.GameSettings;
import app.media.AudioManager;

/**
 * The game's number helpers (the class also plays the button sound).
 */
public final class ButtonSound {
	public static final String CLICK = "common/sound.click";
	/** The base cost that the cash amounts of the configs and the shop are written for. */
	public static final long DEFAULT_BASE_CASH = 500L;
	private static final ButtonSound INSTANCE = new ButtonSound();

	private ButtonSound() {
	}

	public static ButtonSound getInstance() {
		return INSTANCE;
	}

	/** The player's base cost (GameSettings' baseCost, at least 500, set from the cash at the first start). */
	public static long getBaseCash() {
		return GameSettings.getInstance().settings.baseCost.value;
	}

	/** A cash amount written for the default base cost, scaled to the player's base cost. */
	public static long convertCash(long value) {
		return value * getBaseCash() / DEFAULT_BASE_CASH;
	}

	/** The sound of a button press. */
	public static void play() {
		AudioManager.playSound(CLICK);
	}

	/** The int in the field at the index, as the configs' rows hold it. */
	public static int parseIntAt(int index, String[] fields) {
		return Integer.parseInt(fields[index]);
	}

	/** The float in the field at the index, or the default where the row has no such field. */
	public static float parseFloat(String[] fields, int index, float defaultValue) {
		return index < fields.length ? Float.parseFloat(fields[index]) : defaultValue;
	}

	/** The distance between two points. */
	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}
}
