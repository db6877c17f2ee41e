package app.desktop;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Rectangle;
import com.lorrolix.common.LorroLix;

import app.asset.GameLoader;
import app.asset.ServiceRegistry;
import app.platform.GameListenerAdapter;
import app.rank.view.MyGame;
import device.AndroidPlatformService;

/**
 * The desktop start: a window at the 720x1280 design size, scaled down to fit the display. Run it
 * in src/main/assets, where the game reads its assets (see README).
 */
public final class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		Graphics.DisplayMode display = Lwjgl3ApplicationConfiguration.getDisplayMode();
		float scale = Math.min(1f, display.height * 0.9f / 1280f);
		config.setTitle("Game");
		config.setWindowedMode(Math.round(720 * scale), Math.round(1280 * scale));
		LorroLix.freeListener = new FreeTypeTextRenderer();
		// The desktop's device facts, in the type the menu's network check casts to: no Android
		// context there (the check can't read the network state and logs in anyway), and the
		// version name the manifest gives the phone build.
		LorroLix.platformService = new AndroidPlatformService(null) {
			@Override
			public String getVersion() {
				return "1.0";
			}
		};
		GameListenerAdapter adapter = new GameListenerAdapter();
		adapter.safeArea = new Rectangle();
		MyGame game = new MyGame(adapter);
		adapter.game = game;
		try {
			new Lwjgl3Application(game, config);
		} finally {
			// The game's end, also after a throw: the sound queue stopped as the registry's release
			// in MyGame.dispose stops it, so its SoundPlay thread ends and the process with the window.
			GameLoader sounds = ServiceRegistry.get(GameLoader.class);
			if (sounds != null) sounds.dispose();
		}
	}
}
