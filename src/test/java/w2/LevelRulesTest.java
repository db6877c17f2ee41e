/*
 * These tests play the game's level rules on a headless libGDX stage. start runs once: it builds
 * the application, installs a GL, loads the assets of three screens and replaces VGame so that
 * goScreen only records its target in leftTo. play puts a GameState on a new GameScreen and hands
 * back the screen's board view. frames then advances the stage, and that is how the deal, the turn
 * flow and the dialogs come about. Every test shares the static game and the GameSettings user, so
 * tests that change passLevels put it back themselves; EventWinTest reuses start, play, frames,
 * shown and touchDown.
 */
package w2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import app.asset.AssetCache;
import app.asset.GameLoader;
import app.asset.ServiceRegistry;
import app.audio.SmartLevelDataReader;
import app.booster.PreBoosterDialog;
import app.booster2.BoosterActor;
import app.booster3.PreBoosterView;
import app.card.DominoSection;
import app.card.ElementCard;
import app.card.FanCard;
import app.card.GoldCard;
import app.card.KeyCard;
import app.card.LockCard;
import app.card.SafeCard;
import app.card.SafeLockCard;
import app.card.SmallCard;
import app.context.GameResultStore;
import app.context.GameSettings;
import app.level.LevelConfig;
import app.level.LevelConfig2;
import app.rank.model.GameUser;
import app.resources.ResourceRegistry;
import app.sound.SoundCommand;
import app.sound.SoundCommandQueue;
import app.task.TaskManager;
import app.task.TaskProgress;
import cn.lorrolix.domino.entity.ElementType;
import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.PhaseLoadingScreenTest;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import galvaLin.SafeUtils;
import game.GameState;
import model.BaseSection;
import game.dialog.ConfirmDialog;
import game.dialog.FailDialog;
import game.dialog.SuccessDialog;
import services.AssetFiles;
import util.ElementUtils;

/** The main level's rules, played on the game screen of level 1. */
public class LevelRulesTest {
	/**
	 * The one VGame every test runs on; frames and shown both act on its current screen's stage.
	 */
	static VGame game;
	/** The screen and page the level left to. */
	static Object leftTo;

	/**
	 * Must run before play or frames, since both go through game; EventWinTest calls it for the
	 * same reason.
	 */
	@BeforeClass
	public static void start() throws Exception {
		// The headless backend fills the Gdx globals without opening a window; the empty adapter
		// means the application has no game loop of its own.
		new HeadlessApplication(new ApplicationAdapter() {});
		// Drawing and shader calls from the screens go to the GL that PhaseLoadingScreenTest
		// supplies, set as both Gdx.gl and Gdx.gl20.
		Gdx.gl = Gdx.gl20 = PhaseLoadingScreenTest.gl();
		// With pedantic off, libGDX ignores a uniform or attribute the shader doesn't have instead
		// of throwing when it is set.
		ShaderProgram.pedantic = false;
		// The relative path resolves against the working directory, so the tests must run from the
		// project root.
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		for (String group : new String[] {"LogoScreen", "LoadingScreen", "GameScreen"}) {
			ResourceRegistry.loadGroup("cn.lorrolix.screens." + group);
		}
		// Blocks until every queued asset is loaded, so screens built later find their textures
		// and skeletons at once.
		AssetCache.getInstance().assetRegistry.assetManager.finishLoading();
		// goScreen never changes screen here; it stores the type's simple name and the context's
		// "page" value, e.g. "MainScreen 2", and "null" stands in the string if there is no page.
		game = new VGame(null) {
			@Override
			public void goScreen(Class<? extends VScreen> type, Map<String, Object> contextMap) {
				leftTo = type.getSimpleName() + " " + contextMap.get("page");
			}
		};
	}

	/**
	 * The game screen reads its GameState from the context map under the key "model", so the map
	 * is set before setScreen shows the screen.
	 */
	static ElementPlacement play(GameState model) throws Exception {
		GameScreen screen = new GameScreen(game);
		Map<String, Object> map = new HashMap<>();
		map.put("model", model);
		screen.setContextMap(map);
		game.setScreen(screen, true);
		// The screen's board view is a private field, read by reflection; the cast throws if it
		// holds anything but an ElementPlacement.
		Field view = GameScreen.class.getDeclaredField("view");
		view.setAccessible(true);
		return (ElementPlacement) view.get(screen);
	}

	/**
	 * Each step acts the stage by 0.1 s without drawing it, so frames(30) is three seconds of game
	 * time; timed steps and actions only advance through this call.
	 */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.getCurrScreen().getStage().act(0.1f);
		}
	}

	@Test
	public void spentQueueFails() throws Exception {
		// The streak starts at 2, so the final check shows that failing sets it back to 0.
		GameSettings.getInstance().settings.winStreakLevels.setValue(2);
		GameState model = new GameState(new SmartLevelDataReader().loadLevel(1));
		play(model);
		frames(30);
		// The count is taken first because each tap moves the front card out of the queue, and the
		// loop always taps index 0.
		int cards = model.queueCards.size();
		for (int i = 0; i < cards; i++) {
			model.queueCards.get(0).handleTap();
			frames(10);
		}
		assertTrue(model.queueCards.isEmpty());
		assertNotNull(shown(FailDialog.class));
		// Behind the dialog the board takes no touch and shows no hint.
		assertFalse(model.canTouchDown);
		assertEquals(0, GameSettings.getInstance().settings.winStreakLevels.value);
	}

	@Test
	public void failDialogCloseLeavesTheLevelAsQuit() throws Exception {
		GameSettings.getInstance().settings.winStreakLevels.setValue(2);
		// onFail is called straight away, so the dialog is shown without any card being played.
		play(new GameState(new SmartLevelDataReader().loadLevel(1))).onFail();
		// ClickListener.clicked is called directly with a null event, skipping hit testing, so it
		// works whatever the button's place on the stage.
		for (EventListener listener : shown(FailDialog.class).close.getListeners()) {
			if (listener instanceof ClickListener) ((ClickListener) listener).clicked(null, 0f, 0f);
		}
		// Closing the fail dialog sends the game to MainScreen with page 2, the same target as
		// quitting.
		assertEquals(MainScreen.class.getSimpleName() + " 2", leftTo);
		assertEquals(0, GameSettings.getInstance().settings.winStreakLevels.value);
	}

	/**
	 * Only the stage's root children are searched, in order, and the first of the given type is
	 * returned; dialogs nested inside another actor are not found, and null means none is shown.
	 */
	static <T> T shown(Class<T> type) {
		for (Actor actor : game.getCurrScreen().getStage().getActors()) {
			if (type.isInstance(actor)) return type.cast(actor);
		}
		return null;
	}

	@Test
	public void wonLevelCredits() throws Exception {
		GameUser user = GameSettings.getInstance().settings;
		// Past level 5 (the boosters and the win streak are on), replaying level 1.
		int passed = user.passLevels.value;
		user.passLevels.setValue(5);
		user.winStreakLevels.setValue(1);
		user.addBooster(BoosterType.boosterGoldCard, 99);
		// Balances are taken before the level so the checks compare differences, whatever earlier
		// tests left.
		long cash = user.cash.value, stars = user.star.value;
		// Task "d2" is set back to zero and saved, so the single win must bring its count to
		// exactly 1.
		TaskProgress completed = TaskManager.getInstance().progressById.get("d2");
		completed.count = 0;
		completed.completed = false;
		TaskManager.getInstance().save();
		LevelConfig2 results = GameResultStore.getResult(1);
		// A level never won before has no stored result, which counts as zero wins.
		int wins = results == null ? 0 : results.winTimes;
		GameState model = new GameState(new SmartLevelDataReader().loadLevel(1));
		model.multiplier = 2;
		clearWithGoldCards(play(model));
		SuccessDialog dialog = shown(SuccessDialog.class);
		assertNotNull(dialog);
		// Two stars for each card placed, at the reward multiple 2.
		assertTrue(model.rewardScore > 0 && model.rewardScore % 2 == 0);
		assertEquals("+" + model.rewardScore, dialog.ui.rewardStartLabel.getText().toString());
		assertTrue(model.cash > 0);
		assertEquals(cash + model.cash, user.cash.value);
		// The streak went from 1 to 2, one step per won level.
		assertEquals(2, user.winStreakLevels.value);
		assertEquals(1, TaskManager.getInstance().progressById.get("d2").count);
		assertEquals(wins + 1, (int) GameResultStore.getResult(1).winTimes);
		// Stars are checked only after six more seconds of stage time, while cash is already
		// credited when the dialog shows.
		frames(60);
		assertEquals(stars + model.rewardScore, user.star.value);
		user.passLevels.setValue(passed);
	}

	/**
	 * Each turn a gold card from the booster takes a face-up board card, until the board is clear. The
	 * headless stage draws nothing inside the board's clip, where a carpet's clips advance as it is
	 * drawn, so the carpet's are run here.
	 */
	static void clearWithGoldCards(ElementPlacement level) {
		GameState model = level.getGameState();
		frames(30);
		// The booster button is looked up by type; addBooster above gives it 99 uses, which covers
		// the 60 turns of this loop.
		BoosterActor gold = level.boosterView.boosterButtons.get(BoosterType.boosterGoldCard);
		// Stops at 60 turns or as soon as the level is finished, whichever comes first.
		for (int turn = 0; turn < 60 && !model.finished; turn++) {
			gold.fire(touchDown());
			frames(10);
			// The list is copied because a taken card leaves model.elements during the loop; at
			// most one card is tapped per turn.
			for (ElementCard card : new ArrayList<>(model.elements)) {
				if (card.animated && ElementUtils.findPlacement(model.currentCard, card) != null) {
					card.handleTap();
					break;
				}
			}
			frames(20);
			SpineActor carpet = level.board.carpetSpine;
			if (carpet != null) {
				// A two-second update and an apply move the carpet's animation on as drawing
				// would, so the cards it hides can come into play.
				carpet.getAnimationState().update(2f);
				carpet.getAnimationState().apply(carpet.getSkeleton());
			}
		}
	}

	@Test
	public void onlyAFreeCardIsTaken() throws Exception {
		GameState model = new GameState(new SmartLevelDataReader().loadLevel(1));
		play(model);
		frames(30);
		// A queue card is drawn first so that model.currentCard exists for the types below.
		model.queueCards.get(0).handleTap();
		frames(10);
		// get throws if level 1 has no covered card at this point, or no face-up one on the next
		// line.
		ElementCard covered = model.elements.stream().filter(card -> !card.animated).findFirst().get();
		ElementCard free = model.elements.stream().filter(card -> card.animated).findFirst().get();
		// Both show a type the open card leaves open; only the face-up one is taken.
		covered.setElementTypes(new ArrayList<>(model.currentCard.getPendingElementTypes()));
		free.setElementTypes(new ArrayList<>(model.currentCard.getPendingElementTypes()));
		covered.handleTap();
		// The covered card was not taken even though its types fit.
		assertTrue(model.elements.contains(covered));
		free.handleTap();
		assertEquals(free, model.currentCard);
	}

	@Test
	public void queueFanSweepsTheFaceUpBoardCards() throws Exception {
		GameState model = new GameState(new SmartLevelDataReader().loadLevel(1));
		ElementPlacement level = play(model);
		frames(30);
		BaseSection section = new BaseSection(ElementType.ele1.getId());
		// The "passes" property set to "1" makes this card count toward model.passCount when it is
		// taken.
		section.properties.put("passes", "1");
		ElementCard pass = SafeUtils.createElement(section, level);
		pass.setElementTypes(ElementUtils.listOf(ElementType.ele1));
		pass.flipOnce();
		// A card must be both in the board's layer and in model.elements; the rules only see what
		// is in the model.
		level.board.elementLayer.addActor(pass);
		model.elements.add(pass);
		ElementCard fan = SafeUtils.createElement(new BaseSection(ElementType.eleFan.getId()), level);
		// The fan goes to the front of the queue, index 0.
		level.queueView.insertElement(fan, 0, 0.1f);
		frames(10);
		ArrayList<ElementCard> faceUp = new ArrayList<>();
		model.elements.stream().filter(card -> card.animated).forEach(faceUp::add);
		// The fan leaves the queue when tapped, so the queue should end one card shorter and no
		// other card may be drawn.
		int draws = model.queueCards.size() - 1, passes = model.passCount;
		fan.handleTap();
		assertEquals(draws, model.queueCards.size());
		// Every card that was face up before the fan, the pass card included, is gone from the
		// board.
		assertTrue(faceUp.stream().noneMatch(model.elements::contains));
		assertEquals(passes + 1, model.passCount);
	}

	/** Level 1 on the game screen, once its start's turn flow has run. */
	static ElementPlacement levelOne() throws Exception {
		ElementPlacement level = play(new GameState(new SmartLevelDataReader().loadLevel(1)));
		frames(30);
		return level;
	}

	/** A face-up card on the board of the level being played, clear of its other cards. */
	static ElementCard onBoard(ElementPlacement level, BaseSection section, ElementType... types) {
		ElementCard card = SafeUtils.createElement(section, level);
		// With no types given, the card keeps whatever types createElement gave it.
		if (types.length > 0) card.setElementTypes(new ArrayList<>(List.of(types)));
		card.setPosition(900, 60);
		card.flipOnce();
		level.board.elementLayer.addActor(card);
		// The returned card is already face up and in the model, but the turn flow only reacts
		// once boardController.reset or a tap runs it.
		level.getGameState().elements.add(card);
		return card;
	}

	@Test
	public void addMovesCardTakenLastWins() throws Exception {
		ElementPlacement level = levelOne();
		GameState model = level.getGameState();
		int queue = model.queueCards.size();
		// The board's last card is a face-up add-moves card: the turn flow turns it into three queue cards.
		model.elements.clear();
		onBoard(level, new BaseSection(ElementType.eleAddMoves.getId()));
		// Resetting the controller runs the turn flow from its start, which is where the board's
		// cards are checked.
		level.boardController.reset();
		frames(30);
		// With the board empty after that, the level is won with three more queue cards than it
		// started with.
		assertEquals(queue + 3, model.queueCards.size());
		assertTrue(model.elements.isEmpty());
		assertNotNull(shown(SuccessDialog.class));
	}

	/** The cards an add-moves card gives play their combo sounds also on the next level. */
	@Test
	public void addMovesCardsPlayTheirComboSoundsEveryTime() throws Exception {
		// Stays null until the second round, which is the only one whose sounds are read.
		SoundCommandQueue sounds = null;
		for (int round = 0; round < 2; round++) {
			ElementPlacement level = levelOne();
			level.getGameState().elements.clear();
			onBoard(level, new BaseSection(ElementType.eleAddMoves.getId()));
			if (round == 1) {
				// The sound thread stops, so the queued sounds stay to be read.
				sounds = ServiceRegistry.get(GameLoader.class).loader;
				sounds.dispose();
			}
			level.boardController.reset();
			frames(60);
		}
		assertTrue(Arrays.stream(sounds.pending.toArray(SoundCommand.class)).anyMatch(c -> "game/sound.combo.1".equals(c.soundPath)));
		// The loader is reset so the tests after this one play sounds again.
		ServiceRegistry.get(GameLoader.class).reset();
	}

	@Test
	public void boardGoldCardIsTakenAndAnyCardFitsIt() throws Exception {
		ElementPlacement level = levelOne();
		GameState model = level.getGameState();
		ElementCard gold = onBoard(level, new BaseSection(ElementType.eleGold.getId()));
		level.boardController.reset();
		frames(30);
		// It fits the card drawn from the queue.
		model.queueCards.get(0).handleTap();
		frames(10);
		gold.handleTap();
		frames(20);
		assertSame(gold, model.currentCard);
		// A card of a type the level doesn't deal fits on it.
		ElementCard next = onBoard(level, new BaseSection(1), ElementType.ele40, ElementType.ele41);
		next.handleTap();
		frames(20);
		assertSame(next, model.currentCard);
	}

	@Test
	public void twoSectionHalvesAreTakenOneAtATime() throws Exception {
		ElementPlacement level = levelOne();
		GameState model = level.getGameState();
		// An ele2Sections card is built as a DominoSection, which the cast relies on.
		DominoSection domino = (DominoSection) onBoard(level, new BaseSection(ElementType.ele2Sections.getId()), ElementType.ele40, ElementType.ele41);
		model.queueCards.get(0).handleTap();
		frames(10);
		// Only ele41 is left open, so just one half of the domino fits.
		model.currentCard.pendingElementTypes = List.of(ElementType.ele41);
		domino.handleTap();
		frames(20);
		// The half that fits comes off as a small card in play; the other stays on the board.
		assertTrue(model.currentCard instanceof SmallCard);
		assertEquals(List.of(ElementType.ele41), model.currentCard.getElementTypes());
		assertEquals(List.of(ElementType.ele40), domino.getElementTypes());
		assertTrue(model.elements.contains(domino));
		model.currentCard.pendingElementTypes = List.of(ElementType.ele40);
		domino.handleTap();
		frames(20);
		assertEquals(List.of(ElementType.ele40), model.currentCard.getElementTypes());
		assertFalse(model.elements.contains(domino));
	}

	/** A face-up switch card on the board, its first half covered. */
	static ElementCard switchOnBoard(ElementPlacement level, ElementType... types) {
		BaseSection section = new BaseSection(1);
		// The "switchs" property set to "1" makes the card a switch card.
		section.properties.put("switchs", "1");
		return onBoard(level, section, types);
	}

	@Test
	public void switchCardShowsItsOtherHalfAfterEachPlacement() throws Exception {
		ElementPlacement level = levelOne();
		GameState model = level.getGameState();
		ElementCard card = switchOnBoard(level);
		// Dealt as an uncovered card is, it has two types and shows the second.
		model.strategy.assignElementTypes(new ArrayList<>(List.of(card)), null);
		List<ElementType> types = new ArrayList<>(card.getBaseElementTypes());
		assertEquals(2, types.size());
		assertEquals(types.subList(1, 2), card.getElementTypes());
		// Each placement runs the turn flow from its start, where the switch turns.
		level.boardController.reset();
		frames(20);
		assertEquals(types.subList(0, 1), card.getElementTypes());
		level.boardController.reset();
		frames(20);
		assertEquals(types.subList(1, 2), card.getElementTypes());
	}

	@Test
	public void takenSwitchCardLeavesBothItsHalvesOpen() throws Exception {
		ElementPlacement level = levelOne();
		GameState model = level.getGameState();
		// Its switch covers ele40; ele41 fits.
		ElementCard card = switchOnBoard(level, ElementType.ele40, ElementType.ele41);
		model.queueCards.get(0).handleTap();
		frames(10);
		model.currentCard.pendingElementTypes = List.of(ElementType.ele41);
		card.handleTap();
		frames(20);
		assertSame(card, model.currentCard);
		// The switch burst as the card was taken: in play it shows both halves, and both count.
		ElementCard next = onBoard(level, new BaseSection(1), ElementType.ele40, ElementType.ele42);
		next.handleTap();
		assertSame(next, model.currentCard);
	}

	@Test
	public void carpetBoardScrollsItsCards() throws Exception {
		LevelConfig config = new SmartLevelDataReader().loadLevel(1);
		// A carpet wider than the board, unrolled from the right: its cards start left of the board.
		config.direct = "right";
		config.width = 936;
		ElementPlacement level = play(new GameState(config));
		// The layer's x is read before any frame runs, so the comparison shows movement during the
		// start.
		float x = level.board.elementLayer.getX();
		frames(30);
		// The cards moved right as the carpet unrolled.
		assertTrue(level.board.elementLayer.getX() > x);
	}

	/** A carpet level is won: clearing its rightmost column unrolls the carpet, and every card comes into play. */
	@Test
	public void carpetLevelIsWon() throws Exception {
		GameUser user = GameSettings.getInstance().settings;
		int passed = user.passLevels.value;
		user.passLevels.setValue(5);
		user.addBooster(BoosterType.boosterGoldCard, 99);
		GameState model = new GameState(new SmartLevelDataReader().loadLevel(125));
		// The test relies on level 125 being a carpet unrolled from the right and checks it first.
		assertEquals("right", model.levelConfig.direct);
		clearWithGoldCards(play(model));
		assertNotNull(shown(SuccessDialog.class));
		user.passLevels.setValue(passed);
	}

	@Test
	public void boardFanBlowsAndLeavesTheBoard() throws Exception {
		LevelConfig config = new SmartLevelDataReader().loadLevel(1);
		BaseSection fan = new BaseSection(ElementType.eleFan.getId());
		fan.x = 60;
		fan.y = 60;
		// A z of 9 lays the fan above the cards around it at 60,60.
		fan.z = 9;
		config.tiles.add(fan);
		GameState model = new GameState(config);
		play(model);
		frames(60);
		// After six seconds no FanCard is left on the board.
		assertTrue(model.elements.stream().noneMatch(card -> card instanceof FanCard));
	}

	/** Level 1 with the given tiles laid on top of its board, in that order, at the given places. */
	static ElementPlacement withTiles(int... typeXY) throws Exception {
		LevelConfig config = new SmartLevelDataReader().loadLevel(1);
		// The arguments come in triples of type id, x and y; a length that isn't a multiple of
		// three throws. E.g. (eleLock id, 60, 100) lays one lock tile at x 60, y 100.
		for (int i = 0; i < typeXY.length; i += 3) {
			BaseSection tile = new BaseSection(typeXY[i]);
			tile.x = typeXY[i + 1];
			tile.y = typeXY[i + 2];
			config.tiles.add(tile);
		}
		return play(new GameState(config));
	}

	@Test
	public void keyOpensItsLockOnceBothAreFaceUp() throws Exception {
		// The key lies under a plain card at first.
		ElementPlacement level = withTiles(ElementType.eleLock.getId(), 60, 100, ElementType.eleKey.getId(), 540, 100, 1, 540, 100);
		GameState model = level.getGameState();
		frames(30);
		assertTrue(model.elements.stream().anyMatch(card -> card instanceof LockCard));
		// The last card in model.elements is taken to be the last tile laid, the plain card on the
		// key.
		ElementCard cover = model.elements.get(model.elements.size() - 1);
		model.elements.remove(cover);
		// The cover leaves both the model and the stage, then a reset reruns the turn flow.
		cover.remove();
		level.boardController.reset();
		frames(30);
		// With the key face up, both the lock and the key left the board.
		assertTrue(model.elements.stream().noneMatch(card -> card instanceof LockCard || card instanceof KeyCard));
	}

	@Test
	public void safeKeysFillTheirSafeUntilItOpens() throws Exception {
		int key = ElementType.eleSafeKeyA.getId();
		// One A2 safe lock and two A keys, at 540,100 and 540,400.
		GameState model = withTiles(ElementType.eleSafeLockA2.getId(), 60, 100, key, 540, 100, key, 540, 400).getGameState();
		frames(60);
		assertTrue(model.elements.stream().noneMatch(card -> card instanceof SafeLockCard || card instanceof SafeCard));
	}

	static InputEvent touchDown() {
		// Only the event type is set, with no stage position or pointer; boosters and pre-booster
		// items react to it in fire.
		InputEvent event = new InputEvent();
		event.setType(InputEvent.Type.touchDown);
		return event;
	}

	@Test
	public void chosenBoostersApplyAtTheStart() throws Exception {
		GameUser user = GameSettings.getInstance().settings;
		// One of each is added so both counts are at least 1 before the level uses them.
		user.addBooster(BoosterType.preBoosterGoldCard, 1);
		user.addBooster(BoosterType.preBoosterHelper3, 1);
		int golds = user.getBoosterCount(BoosterType.preBoosterGoldCard);
		int bombs = user.getBoosterCount(BoosterType.preBoosterHelper3);
		GameState model = new GameState(new SmartLevelDataReader().loadLevel(1));
		model.selectedBoosters = new ArrayList<>(java.util.List.of(BoosterType.preBoosterGoldCard, BoosterType.preBoosterHelper3));
		// The level's moves give the starting queue and its tiles the starting board.
		int queue = model.levelConfig.moves, board = model.levelConfig.tiles.size();
		play(model);
		frames(60);
		// The gold card went into the queue, the bombs took up to three face-up cards off the board.
		assertEquals(queue + 1, model.queueCards.size());
		assertTrue(model.queueCards.stream().anyMatch(card -> card instanceof GoldCard));
		assertTrue(model.elements.size() < board);
		assertEquals(golds - 1, user.getBoosterCount(BoosterType.preBoosterGoldCard));
		assertEquals(bombs - 1, user.getBoosterCount(BoosterType.preBoosterHelper3));
	}

	@Test
	public void helpShowsAtTheStartAndTheLevelGoesOnOnceItCloses() throws Exception {
		// Level 14 opens with a help dialog.
		GameState model = new GameState(new SmartLevelDataReader().loadLevel(14));
		play(model);
		frames(30);
		ConfirmDialog help = shown(ConfirmDialog.class);
		assertNotNull(help);
		ElementCard next = model.queueCards.get(0);
		// The centre of the next queue card, in stage coordinates, where a tap would land.
		Vector2 at = next.localToStageCoordinates(new Vector2(next.getWidth() / 2, next.getHeight() / 2));
		Stage stage = game.getCurrScreen().getStage();
		// Behind the help a tap reaches no card, and the start waits: no board card is turned up yet.
		assertFalse(next.isAscendantOf(stage.hit(at.x, at.y, true)));
		assertTrue(model.elements.stream().noneMatch(card -> card.animated));
		// Clicking the help button runs its ClickListener, as on the fail dialog above.
		for (EventListener listener : help.views.button.getListeners()) {
			if (listener instanceof ClickListener) ((ClickListener) listener).clicked(null, 0f, 0f);
		}
		frames(30);
		assertNull(shown(ConfirmDialog.class));
		assertTrue(next.isAscendantOf(stage.hit(at.x, at.y, true)));
		assertTrue(model.elements.stream().anyMatch(card -> card.animated));
	}

	@Test
	public void preBoosterWithNoneLeftOpensItsPurchase() throws Exception {
		GameUser user = GameSettings.getInstance().settings;
		int passed = user.passLevels.value;
		// passLevels is raised to the fan booster's unlock level if it is below it, so the item is
		// on offer.
		user.passLevels.setValue(Math.max(passed, BoosterType.preBoosterFan.unlockedLevel));
		// Adding minus the current count sets the fan booster count to zero.
		user.addBooster(BoosterType.preBoosterFan, -user.getBoosterCount(BoosterType.preBoosterFan));
		GameState model = new GameState(new SmartLevelDataReader().loadLevel(1));
		play(model);
		PreBoosterView row = new PreBoosterView(model);
		game.getCurrScreen().getStage().addActor(row);
		// The fan is taken to be the third item in the row.
		PreBoosterView.PreBoosterItem fan = (PreBoosterView.PreBoosterItem) row.items.get(2);
		fan.fire(touchDown());
		PreBoosterDialog dialog = shown(PreBoosterDialog.class);
		assertNotNull(dialog);
		assertEquals(BoosterType.preBoosterFan, dialog.booster);
		// passLevels is put back, since the GameSettings user is shared by all tests.
		user.passLevels.setValue(passed);
	}
}
