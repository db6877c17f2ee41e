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
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.io.File;

import org.junit.Test;

import app.context.GameSettings;
import app.dash.BaseElement;
import app.dash.BoardState;
import app.dash.BombElement;
import app.rank.view.MyGame;
import app.resources.ResourceRegistry;
import app.task.TaskManager;
import lanletra.LanleTraDialog;
import services.AssetFiles;

/**
 * A dash round as the party page starts it: the screen builds its board, the round banner starts
 * it, the rows scroll down, and once the lowest card passes the bottom the result dialog shows the
 * run's score; its coin continue blows the low rows away and the run goes on (with the next round's
 * rows once the fan has taken them all); its close counts the "play_dash" task and goes back to the
 * hub.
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

	/** Opens the dash screen and plays until the round banner has started the round; its board. */
	static BoardState startRound(MyGame game) throws InterruptedException {
		game.goScreen(DashGameScreen.class);
		for (int frame = 0; frame < 1500 && !(game.getCurrScreen() instanceof DashGameScreen && ((DashGameScreen) game.getCurrScreen()).model.started); frame++) {
			frames(game, 1);
		}
		return ((DashGameScreen) game.getCurrScreen()).model;
	}

	/** Moves the rows down by dy and plays on until the result dialog shows. */
	static LanleTraDialog fallTo(MyGame game, BoardState state, float dy) throws InterruptedException {
		for (BaseElement element : state.elements) {
			element.moveBy(0f, dy);
		}
		for (int frame = 0; frame < 1000 && resultDialog(game) == null; frame++) {
			frames(game, 1);
		}
		assertNotNull(resultDialog(game));
		return resultDialog(game);
	}

	/** Pays the result dialog's coin continue and plays until the fan has blown; the cards left. */
	static int continueWithCoins(MyGame game, LanleTraDialog dialog, BoardState state) throws InterruptedException {
		int fanUses = state.fanUses;
		for (EventListener listener : ((Actor) dialog.ui.btnCoin).getListeners()) {
			if (listener instanceof ClickListener) ((ClickListener) listener).clicked(null, 0f, 0f);
		}
		for (int frame = 0; frame < 1000 && state.fanUses == fanUses; frame++) {
			frames(game, 1);
		}
		assertEquals(fanUses + 1, state.fanUses);
		int left = state.elements.size();
		for (int frame = 0; frame < 1000 && state.paused && resultDialog(game) == null; frame++) {
			frames(game, 1);
		}
		return left;
	}

	@Test
	public void aRoundEndsInItsResult() throws Exception {
		MyGame game = startPastLogo();
		BoardState state = startRound(game);
		assertTrue(state.started);
		assertTrue(state.elements.size() > 0);

		// The lowest row passes the bottom; the coin continue's fan blows the low rows away and
		// the rows above go on.
		LanleTraDialog dialog = fallTo(game, state, -200f - state.lowestElementY());
		assertTrue(state.paused);
		assertSame(state, dialog.result);
		assertEquals(String.valueOf(state.score), ((Label) dialog.ui.lblThisScore).getText().toString());
		GameSettings.getInstance().settings.coin.add(6L);
		int left = continueWithCoins(game, dialog, state);
		assertTrue(left > 0 && left == state.elements.size());
		assertEquals(1, state.levelIndex);

		// A second end in the same run, where the fan takes every row: the next round's rows come.
		continueWithCoins(game, fallTo(game, state, -2000f), state);
		for (int frame = 0; frame < 1000 && (state.paused || state.elements.isEmpty()); frame++) {
			frames(game, 1);
		}
		assertEquals(2, state.levelIndex);
		assertTrue(state.elements.size() > 0 && !state.paused);

		dialog = fallTo(game, state, -2000f);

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

	@Test
	public void aTakenCardPopsUpItsOwnPoints() throws Exception {
		MyGame game = startPastLogo();
		BoardState state = startRound(game);
		// The run has scored before; the popup shows the point the taken card adds, not the total.
		state.score = 5;
		BaseElement card = state.elements.stream().filter(element -> !(element instanceof BombElement)).findFirst().get();
		for (EventListener listener : card.getListeners()) {
			if (listener instanceof ClickListener) ((ClickListener) listener).clicked(null, 0f, 0f);
		}
		assertEquals(6, state.score);
		Group popup = (Group) game.getCurrScreen().getStage().getActors().peek();
		assertEquals("1", ((Label) popup.findActor("label")).getText().toString());
	}
}
