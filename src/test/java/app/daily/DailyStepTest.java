package app.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import cn.lorrolix.frame.GameHolder;
import app.dialog.DialogTest;
import app.rank.model.GameUser;
import app.reward2.DailyPassConditionDialog;
import app.reward2.DailySuccessDialog;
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

	@Test
	public void dominoStepWonRecordsTheStar() {
		GameUser user = GameSettings.getInstance().settings;
		user.passLevels.setValue(20);
		int stars = todaysStars();
		DailyPassConditionDialog condition = (DailyPassConditionDialog) new DailyPassConditionDialog(year, month, day, 60, stars).build();
		ElementPlacement level = new ElementPlacement();
		level.model = condition.gameState;
		level.stage = stage;
		condition.hide(null);
		level.onSuccess();
		DailySuccessDialog won = shown(DailySuccessDialog.class);
		act(2f);
		assertEquals(stars + 1, DailyChallengeManager.getInstance().getStars(year, month, day));
		assertEquals((stars + 1) + "/5", won.ui.progressLabel.getText().toString());
		assertEquals(20, user.passLevels.value);
	}
}
