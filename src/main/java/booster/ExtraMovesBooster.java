/*
 * On activate, adds the reward's count, cast to int, to the tickets value in the global settings.
 */
package booster;

import app.context.GameSettings;
import app.model.RewardItem2;

public final class ExtraMovesBooster extends BoosterButton {
    public ExtraMovesBooster(RewardItem2 game) {
        super(game);
    }

    @Override
    public final void activate() {
        GameSettings.getInstance().settings.tickets.add((int) this.game.count);
    }
}
