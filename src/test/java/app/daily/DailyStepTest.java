package app.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

import app.barcode.aztec.AztecEncoder;
import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import com.google.android.gms.ads.internal.util.d_2;
import util.ObjectPair;
import app.listener.ItemHideRunnable;
import cn.lorrolix.screens.LLKLevelScreen;
import app.dialog.DialogTest;
import app.rank.model.GameUser;
import app.rank.model.LevelInfo;
import app.rank.model.Pair2;
import app.rank.view.GameNavPanel;
import app.time.TimeProvider;
import app.time.TimeUtil;
import app.reward.dialog.LlkSuccessDialog;
import app.reward2.DailyFailDialog;
import app.reward2.DailyPassConditionDialog;
import app.reward2.DailySuccessDialog;
import game.llk.CrackResultCallback;
import game.llk.GameState;
import game.llk.LlkElement;
import game.llk.LlkGameScreen;
import w2.ElementPlacement;

/**
 * A day of the daily challenge: each kind of step, won, records the day's star and leaves the
 * player's level as it was.
 */
public class DailyStepTest {
	static Stage stage;

	@BeforeClass
	public static void start() {
		DialogTest.start();
		stage = GameHolder.getStage();
		// Templates are indexed from the loaded layouts, as the LogoScreen group loads ui/template.
		for (File layout : new File("src/main/assets/ui/template").listFiles()) {
			GameUtils.getServiceRegistry().getGroup("ui/template/" + layout.getName());
		}
	}

	static int year, month, day;

	static int todaysStars() {
		Calendar today = DailyChallengeManager.today();
		year = today.get(Calendar.YEAR);
		month = today.get(Calendar.MONTH) + 1;
		day = today.get(Calendar.DAY_OF_MONTH);
		// The daily page's start marks the day as today's selected day before its step opens.
		ArrayList<String> selected = new ArrayList<>();
		selected.add(DailyChallengeManager.dateKey(year, month, day));
		DailyChallengeManager.getInstance().saveSelectedDays(selected);
		return DailyChallengeManager.getInstance().getStars(year, month, day);
	}

	static <T extends Actor> T shown(Class<T> type) {
		for (Actor actor : stage.getRoot().getChildren()) {
			if (type.isInstance(actor)) return type.cast(actor);
		}
		throw new AssertionError("no " + type.getSimpleName() + " on the stage");
	}

	static void act(float seconds) {
		for (float t = 0; t < seconds; t += 0.1f) stage.act(0.1f);
	}

	/** Today's domino step as its pre-level dialog starts it, on the test's stage. */
	static ElementPlacement dominoStep(int stars) {
		DailyPassConditionDialog condition = (DailyPassConditionDialog) new DailyPassConditionDialog(year, month, day, 60, stars).build();
		ElementPlacement level = new ElementPlacement();
		level.model = condition.gameState;
		level.stage = stage;
		condition.hide(null);
		return level;
	}

	@Test
	public void dominoStepWonRecordsTheStar() {
		GameUser user = GameSettings.getInstance().settings;
		user.passLevels.setValue(20);
		int stars = todaysStars();
		ElementPlacement level = dominoStep(stars);
		level.onSuccess();
		DailySuccessDialog won = shown(DailySuccessDialog.class);
		act(2f);
		assertEquals(stars + 1, DailyChallengeManager.getInstance().getStars(year, month, day));
		assertEquals((stars + 1) + "/5", won.ui.progressLabel.getText().toString());
		assertEquals(20, user.passLevels.value);
	}

	@Test
	public void dominoStepLostShowsTheDailyFailDialog() {
		int stars = todaysStars();
		ElementPlacement level = dominoStep(stars);
		level.onFail();
		DailyFailDialog lost = shown(DailyFailDialog.class);
		act(2f);
		assertEquals(stars, DailyChallengeManager.getInstance().getStars(year, month, day));
		lost.hide(null);
	}

	@Test
	public void linkStepWonRecordsTheStar() {
		GameUser user = GameSettings.getInstance().settings;
		user.passLevels.setValue(20);
		int stars = todaysStars();
		// Every link step's map (1-20) deals a board that can be cleared.
		for (int level = 1; level <= 20; level++) {
			GameState map = new GameState();
			AztecEncoder.loadLevel(map, level);
			assertTrue("link level " + level, map.elements.size() >= 12 && LlkElement.isSolvable(map.elements, map.levelData.sizeX, map.levelData.sizeY));
		}
		Group screen = GameUtils.getServiceRegistry().getGroup("ui/screen/llk_game_screen.xml");
		stage.addActor(screen);
		GameNavPanel ui = new GameNavPanel();
		ui.bindActors(screen);
		GameState model;
		LlkGameScreen game;
		int deals = 0;
		do {
			// As the link step's Play builds it: the map, and the day it belongs to.
			model = new GameState();
			AztecEncoder.loadLevel(model, 11);
			model.boosterSource = new LevelInfo(year, month, day);
			// The day's third step, as its pass dialog hands it on.
			model.boosterSource.progress = 2;
			game = new LlkGameScreen(model, stage, ui);
			game.startGame();
			// The counter shows the day's steps done, as the step's pass dialog does.
			assertEquals("2/5", ui.numLabel.getText().toString());
			assertEquals(12, model.elementActors.size());
			assertEquals(2, game.boosterPanel.boosterButtons.size());
			// Every tile is paired with one it links to, until the board is clear (a random deal
			// that taking the first pair each time can't clear is dealt again).
			for (Pair2<LlkElement, LlkElement> pair; (pair = game.findPair()) != null; ) {
				model.elementActors.remove(pair.key);
				model.elementActors.remove(pair.value);
			}
		} while (!model.elementActors.isEmpty() && ++deals < 20);
		assertTrue(model.elementActors.isEmpty());
		new CrackResultCallback(game).run();
		LlkSuccessDialog won = shown(LlkSuccessDialog.class);
		assertEquals("+15", won.ui.rewardStartLabel.getText().toString());
		// The won stars fly to the star panel first, then the day's star is recorded.
		act(5f);
		assertEquals(stars + 1, DailyChallengeManager.getInstance().getStars(year, month, day));
		assertEquals((stars + 1) + "/5", won.ui.progressLabel.getText().toString());
		assertEquals(20, user.passLevels.value);
		screen.remove();
	}

	/** Leaving a daily link step, from its pause's quit or retry, or a domino step from its quit, goes back to the daily page. */
	@Test
	public void linkStepQuitGoesToTheDailyPage() {
		ArrayList<Object> pages = new ArrayList<>();
		VScreen screen = GameHolder.getScreen();
		new VGame(null) {
			@Override
			public void goScreen(Class<? extends VScreen> type, Map<String, Object> contextMap) {
				pages.add(contextMap.get("page"));
			}
		}.setScreen(screen, true);
		GameState model = new GameState();
		model.boosterSource = new LevelInfo(year, month, day);
		ObjectPair pair = new ObjectPair();
		pair.b = model;
		new ItemHideRunnable(21, pair).run();
		new d_2(10, pair).run();
		DailyPassConditionDialog condition = (DailyPassConditionDialog) new DailyPassConditionDialog(year, month, day, 60, todaysStars()).build();
		condition.hide(null);
		ElementPlacement domino = new ElementPlacement();
		domino.model = condition.gameState;
		domino.exitToMain();
		// The game as DialogTest makes it, so the tests after this one go on as before.
		new VGame(null) {}.setScreen(screen, true);
		assertEquals(Arrays.asList(3, 3, 3), pages);
	}

	/** On 31 March, winning February's last step finishes February and wins its cup. */
	@Test
	public void shortMonthFinishedOnThe31stWinsTheCup() {
		TimeProvider clock = TimeUtil.timeProvider;
		GameUser user = GameSettings.getInstance().settings;
		// The cup's submit counts online time by the clock, so the player's online time is put back.
		String online = user.onlineTime.value;
		Calendar march31 = Calendar.getInstance();
		march31.set(2026, Calendar.MARCH, 31, 12, 0);
		TimeUtil.timeProvider = march31::getTimeInMillis;
		try {
			DailyChallengeManager daily = DailyChallengeManager.getInstance();
			String days = "28:4";
			for (int d = 1; d < 28; d++) days += "," + d + ":5";
			daily.prefs.putString(DailyChallengeManager.monthKey(2026, 2), days, true);
			daily.saveSelectedDays(new ArrayList<>(Arrays.asList(DailyChallengeManager.dateKey(2026, 2, 28))));
			int cups = user.dailyCups.value;
			daily.recordStar(2026, 2, 28);
			assertEquals(cups + 1, user.dailyCups.value);
		} finally {
			TimeUtil.timeProvider = clock;
			user.onlineTime.setValue(online);
			user.scoreA.setValue(TimeUtil.now());
		}
	}

	/** The link level picker the daily page opens in test mode: a head for each of the 20 levels. */
	@Test
	public void linkLevelPickerListsTheTwentyLevels() {
		LLKLevelScreen picker = new LLKLevelScreen(GameHolder.get()) {
			@Override
			public Batch initBatch() {
				return DailyStepTest.stage.getBatch();
			}
		};
		picker.initProperties();
		picker.initScreenUIs();
		assertEquals("LLK Levels", ((Label) picker.getStage().getRoot().findActor("title")).getText().toString());
		assertTrue(picker.getStage().getRoot().findActor("level20") != null && picker.getStage().getRoot().findActor("level21") == null);
	}
}
