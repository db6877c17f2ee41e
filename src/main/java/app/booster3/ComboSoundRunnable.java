/*
 * Plays one of eight combo sounds chosen by the combo count, clamped to 1..8, so a combo of 12
 * plays sound 8 and 0 plays sound 1.
 */
package app.booster3;

import com.badlogic.gdx.math.MathUtils;
import app.media.AudioManager;

public final class ComboSoundRunnable implements Runnable {
	public final int combo;

	public ComboSoundRunnable(int combo) {
		this.combo = combo;
	}

	@Override
	public final void run() {
		AudioManager.playSound("game/sound.combo." + MathUtils.clamp(combo, 1, 8));
	}
}
