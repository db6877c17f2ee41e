package app.media;

import com.lorrolix.common.frame.managers.sound.SoundPlayControlType;

import app.asset.GameLoader;
import app.asset.ServiceRegistry;
import app.sound.SoundCommand;
import app.sound.SoundCommandQueue;

/**
 * Plays the game's sounds (sound/SUB/NAME.mp3, named "SUB/NAME") through the sound queue of the
 * registered GameLoader.
 */
public final class AudioManager {
	public static void playSound(String name) {
		GameLoader loader = ServiceRegistry.get(GameLoader.class);
		if (loader == null) {
			loader = new GameLoader();
			ServiceRegistry.register(GameLoader.class, loader);
		}
		SoundCommandQueue queue = loader.loader;
		SoundCommand command = new SoundCommand();
		command.controlType = SoundPlayControlType.SE_Play;
		command.soundPath = name;
		synchronized (queue.lock) {
			queue.pending.add(command);
		}
	}
}
