/*
 * On activate, raises the preBoosterHelper3 stock through addBooster on the global settings by the
 * reward's count, cast to int.
 */
package booster;

import app.context.GameSettings;
import app.model.RewardItem2;

import cn.lorrolix.entities.BoosterType;

public final class Helper3PreBooster extends BoosterButton {
    public Helper3PreBooster(RewardItem2 game) {
        super(game);
    }

    @Override
    public final void activate() {
        GameSettings.getInstance().settings.addBooster(BoosterType.preBoosterHelper3, (int) this.game.count);
    }
}
