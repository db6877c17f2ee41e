/*
 * Checks what the quit dialog lists as lost for a level that costs something. Loading finishes
 * before any test runs, so the templates the entries copy are ready. A helper builds the dialog
 * for a game record and returns its first row of lost items. The test then changes the record and
 * reads the list again.
 */
package game.dialog;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.BeforeClass;
import org.junit.Test;

import app.asset.AssetCache;
import app.booster.ui.ItemCountGroup;
import app.context.GameSettings;
import app.dialog.DialogTest;
import app.level.LevelConfig;
import app.rank.model.LevelInfo;
import game.GameState;
import model.AssetTask;

/** Quitting a paid level lists what is lost, each entry from its template. */
public class QuitLevelDialogTest {

	@BeforeClass
	public static void start() {
		DialogTest.start();
		AssetTask task = new AssetTask();
		task.path = "ui/template";
		// The UI loader queues every layout under the template folder, and finishLoading blocks
		// until the asset manager has loaded them all.
		AssetCache.getInstance().assetRegistry.uiLoader.accept(task);
		AssetCache.getInstance().assetRegistry.assetManager.finishLoading();
	}

	static Group items(GameState record) {
		QuitLevelDialog dialog = (QuitLevelDialog) new QuitLevelDialog(record).build();
		// The lost entries sit in a Group that is the first child of the dialog's item group.
		Group items = (Group) dialog.lostItemView.itemGroup.getChildren().first();
		// The dialog is taken off once its row is read, so the next call builds a fresh dialog
		// from the changed record.
		dialog.remove();
		return items;
	}

	@Test
	public void paidLevelsListTheirLosses() {
		GameSettings.getInstance().settings.passLevels.setValue(5);
		GameSettings.getInstance().settings.winStreakLevels.setValue(2);
		LevelConfig config = new LevelConfig();
		config.passes = 3;
		config.chips = 2;
		GameState record = new GameState(config);
		record.cost = 500;
		Group items = items(record);
		// With these settings there are four entries: the cost of 500 as cash first, then the win
		// streak of 2.
		assertEquals(4, items.getChildren().size);
		ItemCountGroup cash = (ItemCountGroup) items.getChildren().first();
		assertEquals("LostItemCash", cash.itemName);
		assertEquals("500", cash.countLabel.getText().toString());
		ItemCountGroup streak = (ItemCountGroup) items.getChildren().get(1);
		assertEquals("LostItemWinStreak", streak.itemName);
		assertEquals("2", streak.countLabel.getText().toString());

		// Giving the record a LevelInfo changes the second entry from the win streak to the daily
		// ticket.
		record.levelInfo = new LevelInfo();
		items = items(record);
		assertEquals("LostItemDailyTicket", ((ItemCountGroup) items.getChildren().get(1)).itemName);
	}
}
