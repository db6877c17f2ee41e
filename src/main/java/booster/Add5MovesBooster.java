/*
 * On activate, credits boosterAdd5Moves through addBooster on the global settings by the reward's
 * count, cast to int.
 */
package booster;

import app.context.GameSettings;
import app.model.RewardItem2;

import cn.lorrolix.entities.BoosterType;

public final class Add5MovesBooster extends BoosterButton {
    public Add5MovesBooster(RewardItem2 game) {
        super(game);
    }

    @Override
    public final void activate() {
        GameSettings.getInstance().settings.addBooster(BoosterType.boosterAdd5Moves, (int) this.game.count);
    }
}
