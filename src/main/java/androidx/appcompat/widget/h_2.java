package androidx.appcompat.widget;

import app.context.GameSettings;

/**
 * The win streak's two readings (a name the game's obfuscator left under this package): the
 * streak of levels won in a row, kept in the player's winStreakLevels, and whether the feature is
 * on.
 */
public final class h_2 {
	/** The streak starts counting once the first level is won. */
	public static final int UNLOCK_LEVEL = 2;

	public static int e() {
		return GameSettings.getInstance().settings.winStreakLevels.value;
	}

	public static boolean g() {
		return GameSettings.getInstance().settings.getLevel() >= UNLOCK_LEVEL;
	}
}
