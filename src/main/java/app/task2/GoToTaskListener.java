/*
 * Handles a task line's go button by closing the task dialog and then, once hiding has finished,
 * asking the main screen to navigate to that task.
 */
package app.task2;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;

public final class GoToTaskListener extends ClickListener {
    public final TaskDialog.DailyTaskLine line;

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        ButtonSound.play();
        line.getDialog().hide(new Runnable() {
            @Override
            public final void run() {
                // Navigation happens only when the current screen is a MainScreen. On any other
                // screen the dialog just closes.
                if (GameHolder.getScreen() instanceof MainScreen) {
                    ((MainScreen) GameHolder.getScreen()).goTask(line.task);
                }
            }
        });
    }

    public GoToTaskListener(TaskDialog.DailyTaskLine taskLine) {
        line = taskLine;
    }
}
