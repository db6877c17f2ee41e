/*
 * On activate, raises the boosterShuffle stock through addBooster on the global settings by the
 * reward's count, cast to int.
 */
package booster;

import app.context.GameSettings;
import app.model.RewardItem2;

import cn.lorrolix.entities.BoosterType;

public final class ShuffleBooster extends BoosterButton {
    public ShuffleBooster(RewardItem2 game) {
        super(game);
    }

    @Override
    public final void activate() {
        GameSettings.getInstance().settings.addBooster(BoosterType.boosterShuffle, (int) this.game.count);
    }
}
