/*
 * Timer task that plays the common/ActorClicked event on the logger's timeLabel; context.logger is
 * read at run time, so it must be set by then.
 */
package cards;

import com.badlogic.gdx.utils.Timer;

import app.event.ActorEventUtils;
import app.rank.view.GuessGameUI;

public final class LogClickTask extends Timer.Task {

    public final GameContext context;

    public LogClickTask(GameContext context) {
        this.context = context;
    }

    @Override
    public final void run() {
        GuessGameUI logger = context.logger;
        ActorEventUtils.play(logger.timeLabel, "common/ActorClicked");
    }
}
