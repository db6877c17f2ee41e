/*
 * JUnit tests that, for the race, the pass and the chips event, record a won level through the
 * event's progress panel. Each then builds the event's dialog and acts the stage until the pending
 * amount has moved into the saved total. Setup records the passLevels setting and installs a
 * screen with a do-nothing Batch; teardown writes that value back, because every test overwrites
 * it through atLevel. Each test resets its manager, calls onAction on the panel and checks the
 * pending value. It then builds the dialog, runs frames, checks the totals and the dialog's text,
 * hides the dialog and runs a few more frames.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.chips.ChipsMainDialog;
import app.context.GameSettings;
import app.level.ui.PassDialog;
import app.pony.PonyMainDialog;
import app.race.model.RaceManager;
import app.race.model.RaceStage;
import app.race.ui.ChapterProgressPanel;
import app.race.ui.LevelProgressPanel;
import app.race.ui.RankingProgressPanel;
import app.time.TimeUtil;
import chips.ChipsManager;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import pass.config.PassManager;
import preferences.IntPreference;

/**
 * A won level moves each event on: its win panel counts what the level added into the event's
 * saved state, and the event's dialog takes it in when it opens (the race's line, the pass's
 * bar, the chips tier's bar).
 */
public class EventProgressTest {
	/**
	 * passLevels as it stood before these tests, restored in end.
	 */
	static int passed;

	@BeforeClass
	public static void start() {
		LayoutTest.start();
		passed = GameSettings.getInstance().settings.passLevels.value;
		LayoutTest.registry.getGroup("ui/template/event_templates.xml");
		VGame game = new VGame(null) {};
		game.setScreen(new VScreen(game) {
			@Override
			public Batch initBatch() {
				return (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class}, (proxy, method, args) -> null);
			}
		}, true);
	}

	@AfterClass
	public static void end() {
		GameSettings.getInstance().settings.passLevels.setValue(passed);
	}

	/**
	 * Acts the stage n times at 0.1 seconds each, so frames(30) covers 3 seconds and frames(60)
	 * covers 6.
	 */
	static void frames(int n) {
		for (int i = 0; i < n; i++) GameHolder.getStage().act(0.1f);
	}

	/**
	 * passLevels counts levels already passed, so playing level 16 means atLevel(16) stores 15.
	 */
	static void atLevel(int level) {
		GameSettings.getInstance().settings.passLevels.setValue(level - 1);
	}

	@Test
	public void wonLevelMovesTheRace() {
		atLevel(16);
		RaceManager race = RaceManager.getInstance();
		// After reset, the race is dated today, started now with no end time, and every stage's
		// counts are zeroed. That leaves the panel's single added level as the only progress.
		race.reset(0);
		race.data.openDate.setValue(RaceManager.DATE_FORMAT.format(TimeUtil.currentDate()));
		race.data.openTime.setValue(TimeUtil.now());
		race.data.startTime.setValue(TimeUtil.now());
		race.data.endedTime.setValue(0L);
		for (RaceStage stage : race.data.stages) {
			stage.levels.setValue(0);
			stage.addLevels.setValue(0);
			stage.lastPassTime.setValue(TimeUtil.now());
		}
		new RankingProgressPanel("rankingProgressPanel").onAction();
		RaceStage mine = race.data.currentStage();
		assertEquals(1, mine.addLevels.value);
		PonyMainDialog dialog = (PonyMainDialog) new PonyMainDialog(false).build();
		// Three seconds of frames let the open dialog move the pending level into levels; the
		// lblLevel in userGroup0 then reads 1.
		frames(30);
		assertEquals(1, mine.levels.value);
		assertEquals(0, mine.addLevels.value);
		assertEquals("1", ((Label) dialog.views.userGroup0.findActor("lblLevel")).getText().toString());
		// hide is passed null, and one more second of frames follows so the dialog can finish
		// closing before the next test.
		dialog.hide(null);
		frames(10);
	}

	@Test
	public void wonLevelAddsPassPoints() {
		atLevel(11);
		PassManager pass = PassManager.getInstance();
		pass.data.startTime.setValue(0L);
		pass.resetPass();
		ChapterProgressPanel panel = new ChapterProgressPanel("chapterProgressPanel");
		// With elapsedTime 3, the panel leaves 3 in addPass. After six seconds the dialog has
		// moved all 3 into pass, and labelC reads 3 over level 1's requirement.
		panel.elapsedTime = 3;
		panel.onAction();
		assertEquals(3, pass.data.addPass.value);
		PassDialog dialog = (PassDialog) new PassDialog().build();
		frames(60);
		assertEquals(3, pass.data.pass.value);
		assertEquals(0, pass.data.addPass.value);
		assertEquals("3/" + pass.getLevelRequirement(1), dialog.ui.labelC.getText().toString());
		// The count that flew is hidden once it has landed.
		assertFalse(dialog.ui.groupF.isVisible());
		dialog.hide(null);
		frames(10);
	}

	@Test
	public void wonLevelAddsChips() {
		atLevel(51);
		ChipsManager chips = ChipsManager.getInstance();
		((preferences.LongPreference) chips.data.a).setValue(0L);
		chips.reset();
		LevelProgressPanel panel = new LevelProgressPanel("levelProgressPanel");
		panel.elapsedTime = 4;
		// With elapsedTime 4, the assertions expect 4 in e. After six seconds of frames they
		// expect 4 in d, 0 in e, and the first chip item reading 4 over getReward(1).
		panel.onAction();
		assertEquals(4, ((IntPreference) chips.data.e).value);
		ChipsMainDialog dialog = (ChipsMainDialog) new ChipsMainDialog().build();
		frames(60);
		assertEquals(4, ((IntPreference) chips.data.d).value);
		assertEquals(0, ((IntPreference) chips.data.e).value);
		assertEquals("4/" + chips.getReward(1), dialog.chipItems.get(0).ui.secondLabel.getText().toString());
		assertFalse(dialog.ui.rewardGroup.isVisible());
		dialog.hide(null);
		frames(10);
	}
}
