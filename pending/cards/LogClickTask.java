package cards;

import com.badlogic.gdx.utils.Timer;

import app.event.ActorEventUtils;
import app.rank.view.LevelViews;

public final class LogClickTask extends Timer.Task {

    public final GameContext context;

    public LogClickTask(GameContext context) {
        this.context = context;
    }

    @Override
    public final void run() {
        LevelViews logger = context.logger;
        ActorEventUtils.dispatch(logger.clickTarget, "common/ActorClicked");
    }
}
