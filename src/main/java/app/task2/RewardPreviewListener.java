/*
 * Handles a tap on a task line's reward icons: it plays the button sound and passes the line's
 * reward group and the task's rewards to GameUtils.showRewardDialog.
 */
package app.task2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.barcode.aztec.GameUtils;
import app.audio.ButtonSound;

public final class RewardPreviewListener extends ClickListener {
    public final TaskDialog.DailyTaskLine line;

    public RewardPreviewListener(TaskDialog.DailyTaskLine taskLine) {
        line = taskLine;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        ButtonSound.play();
        GameUtils.showRewardDialog(line.views.rewardGroup, line.task.rewards);
    }
}
