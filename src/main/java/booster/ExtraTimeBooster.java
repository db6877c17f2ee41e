/*
 * On activate, adds the reward's count to the cash value in the global settings, with no int cast.
 */
package booster;

import app.context.GameSettings;
import app.model.RewardItem2;

public final class ExtraTimeBooster extends BoosterButton {
    public ExtraTimeBooster(RewardItem2 game) {
        super(game);
    }

    @Override
    public final void activate() {
        GameSettings.getInstance().settings.cash.add(this.game.count);
    }
}
