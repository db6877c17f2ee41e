/*
 * Handles the claim button on a task line. The click first switches the line to its claimed look
 * and blocks input on the dialog, then passes the task's rewards to PassRewardDispatcher. Once
 * dispatch reports back, the task's progress is marked claimed and saved. A medal fly effect is
 * then launched from the line to the matching top bar: RewardProgressCallback advances that bar as
 * medals land, and TaskLineRefresher runs ClaimCompleteAction when the flight ends.
 */
package app.task2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui.effect.FlyEffect;
import app.ui.effect.FlyMedalEffect;
import app.pass.PassRewardDispatcher;
import app.audio.ButtonSound;
import task.TaskTopBar;
import app.task.TaskConfig;
import app.task.TaskGroup;
import app.task.TaskManager;
import app.task.TaskProgress;
import app.media.ActorUtils;

public final class ClaimRewardListener extends ClickListener {
    public final TaskDialog.DailyTaskLine line;

    public ClaimRewardListener(TaskDialog.DailyTaskLine taskLine) {
        line = taskLine;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        ButtonSound.play();
        // The claim button is swapped for the check mark before dispatch, and a hidden button
        // receives no touches, so a second tap on this line cannot start another claim.
        // setCanTouch(false) blocks input across the whole dialog.
        line.views.okImage.setVisible(true);
        line.views.btnClaim.setVisible(false);
        line.getDialog().setCanTouch(false);
        PassRewardDispatcher.dispatch(line.task.rewards, "vstring/title_task_reward", new Runnable() {
            @Override
            public final void run() {
                TaskDialog.DailyTaskLine taskLine = ClaimRewardListener.this.line;
                TaskDialog dialog = taskLine.getDialog();
                TaskConfig config = taskLine.task;
                TaskManager manager = TaskManager.getInstance();
                String taskId = config.taskId;
                TaskProgress progress = manager.progressById.get(taskId);
                TaskConfig storedConfig = manager.configById.get(taskId);
                // Marks the task claimed only when it is completed and not yet claimed. A missing
                // entry or a repeated callback leaves the saved state as it is.
                if (progress != null && storedConfig != null && progress.completed && !progress.claimed) {
                    progress.claimed = true;
                    manager.save();
                }
                TaskTopBar dailyPanel = dialog.dailyPanel;
                // Any type other than "weekly", including null, selects the daily bar. Calling
                // equals on the literal keeps a null type from throwing.
                TaskTopBar topBar = "weekly".equals(config.type) ? dialog.weeklyPanel : dailyPanel;
                TaskGroup group = topBar.task;
                RewardProgressCallback progressCallback = new RewardProgressCallback(topBar);
                ClaimCompleteAction completeAction = new ClaimCompleteAction(dialog, group, config, taskLine, topBar);
                int score = config.score;
                Group medalGroup = taskLine.views.medalGroup;
                Image medalIcon = topBar.ui.iconImage;
                // Both ends are in stage coordinates, so the effect can be added straight to the
                // stage and fly between unrelated groups.
                Vector2 from = ActorUtils.getStageCenter(medalGroup);
                Vector2 to = ActorUtils.getStageCenter(medalIcon);
                // medals fly from the task line to the top bar
                FlyEffect effect = new FlyMedalEffect(score);
                effect.stepDelay = 0.1F;
                effect.moveDuration = 0.15F;
                effect.startDelay = 0.1F;
                effect.jitter = 30.0F;
                effect.position = from;
                effect.target = to;
                effect.listener = progressCallback;
                effect.onComplete = new TaskLineRefresher(completeAction);
                dialog.getStage().addActor(effect);
                effect.start();
            }
        });
    }
}
