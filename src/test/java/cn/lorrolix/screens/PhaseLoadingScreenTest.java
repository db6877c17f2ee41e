package cn.lorrolix.screens;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import org.junit.Test;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import services.AssetFiles;

/**
 * goScreen goes through the game's loading screen (PhaseLoadingScreen, as MyGame sets it): the
 * loading screen shows, hands over to the new screen once its resources are loaded, and is hidden
 * when its out animation completes.
 */
public class PhaseLoadingScreenTest {
	static boolean loadingHidden;

	public static class Target extends VScreen {
		public Target(VGame game) {
			super(game);
		}
	}

	/** No GL here: a stand-in whose objects and shaders are made and that draws nothing. */
	public static GL20 gl() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			if (name.startsWith("glCreate") || name.startsWith("glGen")) return 1;
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				boolean status = args[1].equals(GL20.GL_COMPILE_STATUS) || args[1].equals(GL20.GL_LINK_STATUS);
				((IntBuffer) args[2]).put(0, status ? 1 : 0);
			}
			Class<?> type = method.getReturnType();
			return type == int.class ? 0 : type == boolean.class ? false : type == String.class ? "" : null;
		});
	}

	@Test
	public void goScreenHandsOverThroughTheLoadingScreen() throws Exception {
		new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.gl = Gdx.gl20 = gl();
		ShaderProgram.pedantic = false;
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		VGame game = new VGame(null) {
			@Override
			public void initLoadingScreen() {
				loadingScreen = new PhaseLoadingScreen(this) {
					@Override
					public void hide() {
						loadingHidden = true;
					}
				};
			}
		};
		game.create();

		game.goScreen(Target.class);
		assertSame(game.loadingScreen, game.getCurrScreen());
		for (int frame = 0; frame < 600 && !loadingHidden; frame++) {
			game.render();
			Thread.sleep(5);
		}
		assertTrue(game.getCurrScreen() instanceof Target);
		assertSame(game.getCurrScreen(), game.loadingScreen.targetScreen);
		assertTrue(loadingHidden);
	}
}
