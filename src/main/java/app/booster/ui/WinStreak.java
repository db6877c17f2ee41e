package app.booster.ui;

import app.context.GameSettings;

/**
 * The win streak's two readings: the streak of levels won in a row, kept in the player's
 * winStreakLevels, and whether the feature is on.
 */
public final class WinStreak {
	/** The streak starts counting once the first level is won. */
	public static final int UNLOCK_LEVEL = 2;

	public static int streak() {
		return GameSettings.getInstance().settings.winStreakLevels.value;
	}

	public static boolean isUnlocked() {
		return GameSettings.getInstance().settings.getLevel() >= UNLOCK_LEVEL;
	}
}
