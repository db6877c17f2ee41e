/*
 * On activate, adds the reward's count, cast to int, to the dailyTickets value in the global
 * settings.
 */
package booster;

import app.context.GameSettings;
import app.model.RewardItem2;

public final class ExtraStarsBooster extends BoosterButton {
    public ExtraStarsBooster(RewardItem2 game) {
        super(game);
    }

    @Override
    public final void activate() {
        GameSettings.getInstance().settings.dailyTickets.add((int) this.game.count);
    }
}
