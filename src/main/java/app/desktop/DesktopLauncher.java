package app.desktop;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Rectangle;
import com.lorrolix.common.LorroLix;

import app.platform.GameListenerAdapter;
import app.rank.view.MyGame;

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
		// The desktop's device facts: the version name the manifest gives the phone build.
		LorroLix.platformService = () -> "1.0";
		GameListenerAdapter adapter = new GameListenerAdapter();
		adapter.safeArea = new Rectangle();
		MyGame game = new MyGame(adapter);
		adapter.game = game;
		new Lwjgl3Application(game, config);
	}
}
