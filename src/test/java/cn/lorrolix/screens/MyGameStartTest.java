package cn.lorrolix.screens;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.io.File;

import org.junit.Test;

import app.asset.AssetCache;
import app.asset.SettingsStore;
import app.rank.view.MyGame;
import services.AssetFiles;

/**
 * The start: MyGame opens on the logo screen, which loads its resource group (resources.xml) and
 * then hands over to the loading screen; closing it saves the settings.
 */
public class MyGameStartTest {

	@Test
	public void logoScreenLoadsItsGroupAndHandsOver() throws Exception {
		new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.gl = Gdx.gl20 = PhaseLoadingScreenTest.gl();
		ShaderProgram.pedantic = false;
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		MyGame game = new MyGame(null);
		game.create();

		assertTrue(game.getCurrScreen() instanceof LogoScreen);
		for (int frame = 0; frame < 600 && game.getCurrScreen() instanceof LogoScreen; frame++) {
			game.render();
			Thread.sleep(5);
		}
		assertTrue(game.getCurrScreen() instanceof LoadingScreen);
		assertTrue(AssetCache.getInstance().assetRegistry.assetManager.isLoaded("ui/screen/loading_screen.xml"));

		// Closing the window stores the exit time and saves the settings.
		game.dispose();
		assertTrue(SettingsStore.getStore("_gameSetting").getLong(0L, "lastExitTime") > 0L);
	}
}
