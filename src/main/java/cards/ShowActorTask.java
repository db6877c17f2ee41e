/*
 * Resumes a paused game, adds a bonus to the layout's colour count and plays the clicked event on
 * the timer label.
 */
package cards;

import app.event.ActorEventUtils;
import app.rank.view.GuessGameUI;

public final class ShowActorTask implements Runnable {

    public final GameContext context;
    public final int points;

    public ShowActorTask(GameContext context) {
        this.context = context;
        this.points = 31;
    }

    @Override
    public final void run() {

        // Unpauses the board before dispatching ActorClicked to logger.timeLabel.
        context.state.paused = false;
        // Each run adds 31; for example, a count of 10 becomes 41.
        context.layout.colorCount += points;

        GuessGameUI logger = context.logger;
        ActorEventUtils.play(logger.timeLabel, "common/ActorClicked");
    }
}
