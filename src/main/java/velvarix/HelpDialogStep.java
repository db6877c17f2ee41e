/*
 * Shows the level's help page if one exists and resumes the chain only once it is closed; without
 * a page the chain continues immediately.
 */
package velvarix;

import chain.ActionQueue;
import game.GameContext;
import game.dialog.ConfirmDialog;
import app.media.ActorUtils;
import app.rank.view.DialogButtonViews;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Map;

public final class HelpDialogStep extends TutorialStep {

	public HelpDialogStep(GameContext gameContext) {
		super(gameContext);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final void handle(Map<String, Object> map2, ActionQueue actionQueue) {
		GameContext screen = this.screen;
		final int level = screen.getGameState().level;
		final Stage stage = screen.getStage();
		int divider = ConfirmDialog.INITIAL_STATE;
		String format = "ui/help/help_" + level + ".xml";
        // Existence is checked among internal files, e.g. level 12 looks for ui/help/help_12.xml.
        if (Gdx.files.internal(format).exists()) {
			ConfirmDialog DialogObj = new ConfirmDialog();
			DialogObj.views = new DialogButtonViews();
			DialogObj.pageConfigPath = "ui/help/help_" + level + ".xml";
			ConfirmDialog confirmDialog = (ConfirmDialog) DialogObj.build();
			ActorUtils.showDialog(confirmDialog, stage);
			// While the dialog is shown, the close callback is the only way onward.
			confirmDialog.setCloseCallback(
					new HelpCloseCallback(map2, actionQueue));
		} else {
			actionQueue.next(map2);
		}
	}
}
