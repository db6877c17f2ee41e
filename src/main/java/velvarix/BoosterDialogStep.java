/*
 * Before play goes on, shows a booster unlock dialog when the current level is the one that
 * unlocks a booster whose reward is not yet marked; otherwise the chain goes on at once.
 */
package velvarix;

import chain.ActionQueue;
import app.context.GameSettings;
import app.dialog.BoosterUnlockDialog;
import game.GameContext;
import game.GameState;
import app.media.ActorUtils;
import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import util.ObjectQuad;

import java.util.Map;

public final class BoosterDialogStep extends TutorialStep {

	public BoosterDialogStep(GameContext gameContext) {
		super(gameContext);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final void handle(Map<String, Object> map2, ActionQueue actionQueue) {
		final ContinueCallback callback = new ContinueCallback(map2, actionQueue);
		GameContext screen = this.screen;
		final GameState levelData = screen.getGameState();
		final Stage stage = screen.getStage();
		// The dialog is considered only on the current saved level, and not for a daily step.
		if (levelData.levelInfo == null && GameSettings.getInstance().settings.getLevel() == levelData.level) {
			BoosterType[] values = BoosterType.values();
			BoosterType boosterType = null;
			// Picks the first booster in enum order that unlocks at this level and has type 0; if
			// none is found there is no dialog.
			for (int i = 0; i < values.length; i++) {
				BoosterType boosterType2 = values[i];
				if (boosterType2.getUnlockedLevel() == levelData.level && boosterType2.type == 0) {
					boosterType = boosterType2;
					break;
				}
			}
			// A booster already marked as rewarded skips the dialog and continues straight away.
			if (boosterType != null && !GameSettings.isRewardInitialized(boosterType)) {
				BoosterUnlockDialog unlockDialog = new BoosterUnlockDialog(true);
				unlockDialog.ui = new ObjectQuad();
				unlockDialog.booster = boosterType;
				BoosterUnlockDialog dialog = (BoosterUnlockDialog) unlockDialog.build();
				final BoosterType unlocked = boosterType;
				dialog.setCloseCallback(new Runnable() {
					public void run() {
						// The unlocked booster's first three are given once, then the start goes on.
						GameSettings.markRewardInitialized(unlocked);
						callback.run();
					}
				});
				ActorUtils.showDialog(dialog, stage);
				// Returning here leaves the chain waiting; it goes on only from the close
				// callback.
				return;
			}
		}
		callback.run();
	}
}
