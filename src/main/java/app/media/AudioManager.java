package app.media;

import com.badlogic.gdx.audio.Music;
import com.lorrolix.common.frame.managers.sound.SoundPlayControlType;

import app.asset.AssetCache;
import app.asset.GameLoader;
import app.asset.ServiceRegistry;
import app.asset.SettingsStore;
import app.sound.SoundCommand;
import app.sound.SoundCommandQueue;

/**
 * Plays the game's sounds (sound/SUB/NAME.mp3, named "SUB/NAME") through the sound queue of the
 * registered GameLoader, and the game music (music/game.mp3). soundOn and musicOn are the
 * player's settings.
 */
public final class AudioManager {
	public static boolean soundOn = SettingsStore.getStore("_gameSetting").getBoolean("soundOn", true);
	public static boolean musicOn = SettingsStore.getStore("_gameSetting").getBoolean("musicOn", true);
	static Music music;

	/** Queues the sound unless the same sound waits in the queue already. */
	public static void playSound(String name) {
		if (!soundOn || name == null) return;
		GameLoader loader = ServiceRegistry.get(GameLoader.class);
		if (loader == null) {
			loader = new GameLoader();
			ServiceRegistry.register(GameLoader.class, loader);
		}
		SoundCommandQueue queue = loader.loader;
		synchronized (queue.lock) {
			for (SoundCommand queued : queue.pending) {
				if (queued.controlType == SoundPlayControlType.SE_Play && name.equals(queued.soundPath)) return;
			}
			SoundCommand command = new SoundCommand();
			command.controlType = SoundPlayControlType.SE_Play;
			command.soundPath = name;
			queue.pending.add(command);
		}
	}

	public static void playGameMusic() {
		if (!musicOn) return;
		if (music == null) music = (Music) AssetCache.getInstance().assetRegistry.get(Music.class, "game");
		if (music == null) return;
		music.setLooping(true);
		music.play();
	}

	public static void pauseMusic() {
		if (music != null) music.pause();
	}

	public static void stopMusic() {
		if (music != null) music.stop();
	}
}
