package cn.lorrolix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.io.File;

import org.junit.Test;

import app.dash.BaseElement;
import app.dash.BoardState;
import app.rank.view.MyGame;
import app.resources.ResourceRegistry;
import app.task.TaskManager;
import lanletra.LanleTraDialog;
import services.AssetFiles;

/**
 * A dash round as the party page starts it: the screen builds its board, the round banner starts
 * it, the rows scroll down, and once the lowest card passes the bottom the result dialog shows the
 * run's score; its close counts the "play_dash" task and goes back to the hub.
 */
public class DashRoundTest {

	static void frames(MyGame game, int count) throws InterruptedException {
		for (int frame = 0; frame < count; frame++) {
			game.render();
			Thread.sleep(5);
		}
	}

	static LanleTraDialog resultDialog(MyGame game) {
		for (Actor actor : game.getCurrScreen().getStage().getActors()) {
			if (actor instanceof LanleTraDialog) return (LanleTraDialog) actor;
		}
		return null;
	}

	/** The game started headless past its logo screen, with what the loading screen loads for the hub's dialogs. */
	static MyGame startPastLogo() throws InterruptedException {
		new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.gl = Gdx.gl20 = PhaseLoadingScreenTest.gl();
		ShaderProgram.pedantic = false;
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		MyGame game = new MyGame(null);
		game.create();
		for (int frame = 0; frame < 600 && game.getCurrScreen() instanceof LogoScreen; frame++) {
			frames(game, 1);
		}
		ResourceRegistry.loadGroup(LoadingScreen.class.getName());
		return game;
	}

	@Test
	public void aRoundEndsInItsResult() throws Exception {
		MyGame game = startPastLogo();
		game.goScreen(DashGameScreen.class);
		for (int frame = 0; frame < 1500 && !(game.getCurrScreen() instanceof DashGameScreen && ((DashGameScreen) game.getCurrScreen()).model.started); frame++) {
			frames(game, 1);
		}
		DashGameScreen screen = (DashGameScreen) game.getCurrScreen();
		BoardState state = screen.model;
		assertTrue(state.started);
		assertTrue(state.elements.size() > 0);

		// The rows fall past the bottom.
		for (BaseElement element : state.elements) {
			element.moveBy(0f, -2000f);
		}
		for (int frame = 0; frame < 1000 && resultDialog(game) == null; frame++) {
			frames(game, 1);
		}
		LanleTraDialog dialog = resultDialog(game);
		assertNotNull(dialog);
		assertTrue(state.paused);
		assertSame(state, dialog.result);
		assertEquals(String.valueOf(state.score), ((Label) dialog.ui.lblThisScore).getText().toString());

		// The week's "play dash games" task (configs/tasks.txt w2) counts the closed round.
		TaskManager.getInstance().progressById.get("w2").count = 0;
		TaskManager.getInstance().progressById.get("w2").completed = false;
		TaskManager.getInstance().save();
		for (EventListener listener : ((Actor) dialog.ui.close).getListeners()) {
			if (listener instanceof ClickListener) ((ClickListener) listener).clicked(null, 0f, 0f);
		}
		assertEquals(1, TaskManager.getInstance().progressById.get("w2").count);
		assertTrue(game.loadingScreen.targetScreen instanceof MainScreen);
	}
}
