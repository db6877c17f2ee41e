/*
 * Builds the real MainScreen on DialogTest's headless game with a no-op batch and tests the home
 * page's merge room. start runs once: it loads the ui/template layouts, installs a platform
 * service, and keeps the screen and its main page in static fields that MergeViewTest also uses.
 * Before each test, freshRoom clears room 1's saved store, makes room 1 current and unfinished,
 * runs MergeHelper.init and calls page.hide, after which the merge page reflects that state. The
 * tests then click actors, step actions and read settings to check energy, coins and room
 * progress.
 */
package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.listener.BoardMergeRunnable;
import com.lorrolix.common.LorroLix;

import game.merge.ElementType2;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.asset.AssetCache;
import app.asset.SettingsStore;
import app.barcode.aztec.GameUtils;
import app.battle.MergeHelper;
import app.context.GameSettings;
import app.dialog.DialogTest;
import app.grid.BaseElement;
import app.grid.GridPosition;
import app.merge.dialog.BuyEnergyDialog;
import app.merge.dialog.IslandFinishedDialog;
import app.merge.dialog.HelpBookDialog;
import app.merge.dialog.SelectRoomDialog;
import app.producer.LevelTag;
import app.producer.RoleReminder;
import app.reward.EnergyItem;
import app.rank.model.GameUser;
import app.rank.view.ShopButtonHolder;
import app.time.TimeUtil;
import app.ui.effect.LabelToast;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.screens.MainScreen;
import level.BoardState;
import merge.game.BoardPlacementRule;
import merge.game.MergeCheckTask;
import model.AssetTask;
import preferences.IntPreference;
import services.PlatformService;

/**
 * The home page's merge room as MainScreen builds it: the page it loads, the room picker, the help
 * book, the producers' energy, the energy shop and the cash counter's way to the shop.
 */
public class MergePageTest {
	static MainScreen screen;
	static MainPage page;

	@BeforeClass
	public static void start() {
		DialogTest.start();
		AssetTask task = new AssetTask();
		task.path = "ui/template";
		AssetCache.getInstance().assetRegistry.uiLoader.accept(task);
		AssetCache.getInstance().assetRegistry.assetManager.finishLoading();
		// PlatformService is built from a lambda, so it has one abstract method, and here that
		// method always returns "1.0". It is installed before MainScreen is created.
		LorroLix.platformService = (PlatformService) () -> "1.0";
		VGame game = GameHolder.get();
		screen = new MainScreen(game) {
			@Override
			public Batch initBatch() {
				return DialogTest.nothing(Batch.class);
			}
		};
		// setScreen swaps the game from DialogTest's screen to this MainScreen, and its stage is
		// the one the following tests search.
		game.setScreen(screen, true);
		page = screen.mainPage;
	}

	/** Room 1, current and not finished, without saved progress: the room of a new player. */
	@Before
	public void freshRoom() {
		// With room 1's store cleared, MergeHelper.init finds no saved progress.
		SettingsStore.getStore("_gameMerge_room_1").preferences.clear();
		GameUser user = GameSettings.getInstance().settings;
		user.currentRoomId.setValue(1);
		user.finishedRoomId.setValue(0);
		MergeHelper.getInstance().init();
		// Called last, after the settings and MergeHelper are reset, so the page is rebuilt from
		// the new state.
		page.hide();
	}

	/** The codes of the elements the book lists. */
	static List<String> listed(HelpBookDialog book) {
		// Collects the element codes from every list in the book's per-type map. The order follows
		// the map's iteration, and the tests rely only on contains.
		List<String> codes = new ArrayList<String>();
		for (List<ElementType2> types : book.levelsByType.values()) {
			for (ElementType2 type : types) codes.add(type.code);
		}
		return codes;
	}

	@Test
	public void hideKeepsOneMergePage() {
		page.hide();
		// After hide, the actorE group holds exactly one child and that child is the merge page,
		// so hiding again does not add another copy.
		assertEquals(1, ((Group) page.layout.actorE).getChildren().size);
		assertTrue(((Group) page.layout.actorE).getChildren().first() == page.mergePage);
	}

	@Test
	public void helpBookOpensOnAFreshRoomAndListsAMergedElement() {
		DialogTest.click(page.mergePage.ui.bookButton);
		Actor book = screen.getStage().getRoot().getChildren().peek();
		assertTrue(book instanceof HelpBookDialog);
		assertTrue(listed((HelpBookDialog) book).contains("wood1"));
		book.remove();

		BoardState board = page.mergePage.gameState;
		BaseElement a = null, b = null;
		// a is the first wood1 found and b the last, so with three or more the pieces in between
		// are skipped. With fewer than two wood1 pieces, b stays null.
		for (BaseElement piece : board.pieces) {
			if (piece.model.code.equals("wood1")) {
				if (a == null) a = piece; else b = piece;
			}
		}
		// Merges the two pieces into a wood2 directly. A new book is then built, so it lists
		// elements from the board state after the merge.
		new BoardMergeRunnable((BoardPlacementRule) page.mergePage.board.hud, a, b, board.purchase.k("wood2"), null).run();
		HelpBookDialog again = (HelpBookDialog) new HelpBookDialog(page.mergePage.board, null).build();
		assertTrue(listed(again).contains("wood2"));
		again.remove();
	}

	@Test
	public void roomOneFinishesWhenItsGoalsHoldTheirElements() {
		BoardState board = page.mergePage.gameState;
		BoardPlacementRule rule = (BoardPlacementRule) page.mergePage.board.hud;
		// Each goal slot gets the element its code names, placed at its own column and row.
		for (GridPosition goal : board.slots) {
			page.mergePage.board.boardController.placeElement(goal.column, goal.row, board.purchase.k(goal.elementCode));
		}
		// The merge check runs and the board controller steps 0.3 s once for every goal slot
		// before the room is checked.
		for (int i = 0; i < board.slots.size(); i++) {
			new MergeCheckTask(rule).run();
			page.mergePage.board.boardController.act(0.3f);
		}
		// finishedRoom holds 1 once room 1 is done, and a finished dialog is on top of the stage.
		assertEquals(1, ((IntPreference) board.stats.finishedRoom).value);
		assertTrue(screen.getStage().getRoot().getChildren().peek() instanceof IslandFinishedDialog);
		screen.getStage().getRoot().getChildren().peek().remove();
		// The finished room, loaded again, greets the player with its reminder (shown once only).
		GameUtils.putSettingBool("role_remind_1", false, false);
		page.hide();
		// One act step after hide is enough for the reloaded page to put the reminder on top of
		// its content layer.
		page.mergePage.act(0.3f);
		assertTrue(page.mergePage.contentLayer.getChildren().peek() instanceof RoleReminder);
	}

	@Test
	public void firstEnergyPointSpentFromAFullBarStartsItsTimer() {
		GameUser user = GameSettings.getInstance().settings;
		GameUtils.putSettingBool("_INIT_ENERGY", true, false);
		// A full bar of 30 and a last-loss time of zero, so the tap below is the first point spent
		// from a full bar.
		user.energy.setValue(30);
		user.lastLostEnergyTime.setValue(0L);
		EnergyItem bar = screen.getStage().getRoot().findActor("MyEnergyItem");
		bar.updateValue();
		// Tapping the tree producer spends one point, 30 to 29, and stamps lastLostEnergyTime with
		// the current time, checked to be within five seconds.
		DialogTest.click(page.mergePage.findActor("producertree1"));
		assertEquals(29, user.energy.value);
		assertTrue(TimeUtil.now() - user.lastLostEnergyTime.value < 5000L);
		// Stepping the bar 1.1 s must leave energy at 29, because no point comes back that soon
		// after the timer starts.
		bar.act(1.1f);
		assertEquals(29, user.energy.value);
	}

	@Test
	public void buyingEnergyChargesItsPrice() {
		GameUser user = GameSettings.getInstance().settings;
		user.coin.setValue(100L);
		user.energy.setValue(0);
		page.showShopDialog();
		BuyEnergyDialog dialog = (BuyEnergyDialog) screen.getStage().getRoot().getChildren().peek();
		DialogTest.click(dialog.findActor("buy"));
		// Ten 0.1 s steps let the dialog's actions settle. With 100 coins and no energy, one
		// purchase must leave 90 coins and 30 energy, so it costs 10 coins.
		for (int i = 0; i < 10; i++) screen.getStage().act(0.1f);
		assertEquals(90L, user.coin.value);
		assertEquals(30, user.energy.value);
	}

	@Test
	public void cashCounterOpensTheShopOnItsCashTab() {
		DialogTest.click(screen.getStage().getRoot().findActor("MyCashItem"));
		ShopScreen shop = null;
		// Looks for the ShopScreen among the page's siblings. If none is found, shop stays null
		// and the next line throws NullPointerException.
		for (Actor panel : page.getParent().getChildren()) {
			if (panel instanceof ShopScreen) shop = (ShopScreen) panel;
		}
		assertTrue(shop.isVisible());
		// Tab index 1 is the tab the cash counter must open.
		assertEquals(1, shop.tabIndex);
	}

	@Test
	public void roomPickerShowsTheLevelALockedRoomOpensAt() {
		SelectRoomDialog picker = new SelectRoomDialog();
		// The picker is wired by hand with its holder, page, stage and a chapter offset of 1
		// before build.
		picker.ui = new ShopButtonHolder();
		picker.view = page;
		picker.stage = screen.getStage();
		picker.chapterOffset = 1;
		picker.build();
		LevelTag room2 = null;
		// Finds the row for level 2. freshRoom leaves room 1 current and no room finished, so room
		// 2 is locked and the click shows a toast, not the room.
		for (Actor row : ((Table) picker.scrollPane.getActor()).getChildren()) {
			if (row instanceof LevelTag && ((LevelTag) row).level == 2) room2 = (LevelTag) row;
		}
		DialogTest.click(room2);
		Actor toast = screen.getStage().getRoot().getChildren().peek();
		assertTrue(toast instanceof LabelToast);
		assertEquals("Unlocks at level 10", ((Label) ((LabelToast) toast).findActor("textLabel")).getText().toString());
		picker.remove();
	}
}
