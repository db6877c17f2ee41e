package w2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import app.audio.SmartLevelDataReader;
import app.booster2.BoosterActor;
import app.card.ElementCard;
import app.context.GameSettings;
import app.race.model.RaceManager;
import app.race.model.RaceStage;
import app.time.TimeUtil;
import chips.ChipsManager;
import cn.lorrolix.entities.BoosterType;
import game.GameState;
import game.dialog.SuccessDialog;
import pass.config.PassManager;
import preferences.IntPreference;
import preferences.LongPreference;
import util.ElementUtils;

/**
 * A won level 51 with the pony race, the chips event and the season pass on: the level holds pass
 * and chips cards (played like the other cards), and its win counts the race's step, the pass
 * points and the chips it collected into each event's saved state.
 */
public class EventWinTest {
	@BeforeClass
	public static void start() throws Exception {
		LevelRulesTest.start();
	}

	@Test
	public void wonLevelMovesTheEvents() throws Exception {
		int passed = GameSettings.getInstance().settings.passLevels.value;
		GameSettings.getInstance().settings.passLevels.setValue(50);
		GameSettings.getInstance().settings.addBooster(BoosterType.boosterGoldCard, 99);
		RaceManager race = RaceManager.getInstance();
		race.data.openDate.setValue(RaceManager.DATE_FORMAT.format(TimeUtil.currentDate()));
		race.data.startTime.setValue(TimeUtil.now());
		RaceStage mine = race.data.currentStage();
		mine.addLevels.setValue(0);
		ChipsManager chips = ChipsManager.getInstance();
		((LongPreference) chips.data.a).setValue(0L);
		chips.reset();
		PassManager pass = PassManager.getInstance();
		pass.data.startTime.setValue(0L);
		pass.resetPass();
		GameState model = new GameState(new SmartLevelDataReader().loadLevel(51));
		ElementPlacement level = LevelRulesTest.play(model);
		LevelRulesTest.frames(30);
		BoosterActor gold = level.boosterView.boosterButtons.get(BoosterType.boosterGoldCard);
		// Each turn a gold card from the booster takes a face-up board card, until the board is clear.
		for (int turn = 0; turn < 80 && !model.finished; turn++) {
			gold.fire(LevelRulesTest.touchDown());
			LevelRulesTest.frames(10);
			for (ElementCard card : new ArrayList<>(model.elements)) {
				if (card.animated && ElementUtils.findPlacement(model.currentCard, card) != null) {
					card.handleTap();
					break;
				}
			}
			LevelRulesTest.frames(20);
		}
		assertNotNull(LevelRulesTest.shown(SuccessDialog.class));
		assertTrue(model.passCount > 0 && model.chipsCollected > 0);
		assertEquals(1, mine.addLevels.value);
		assertEquals(model.passCount, pass.data.addPass.value);
		assertEquals(model.chipsCollected, ((IntPreference) chips.data.e).value);
		GameSettings.getInstance().settings.passLevels.setValue(passed);
	}
}
