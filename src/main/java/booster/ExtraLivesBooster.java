/*
 * On activate, adds the reward's count, cast to int, to the energy value in the global settings.
 */
package booster;

import app.context.GameSettings;
import app.model.RewardItem2;

public final class ExtraLivesBooster extends BoosterButton {
    public ExtraLivesBooster(RewardItem2 game) {
        super(game);
    }

    @Override
    public final void activate() {
        GameSettings.getInstance().settings.energy.add((int) this.game.count);
    }
}
