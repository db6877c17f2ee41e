package booster;

import app.context.GameSettings;
import app.model.RewardItem2;

public final class ExtraCoinsBooster extends BoosterButton {
    public ExtraCoinsBooster(RewardItem2 game) {
        super(game);
    }

    @Override
    public final void activate() {
        // Adds game.count to coin as is, with no int cast.
        GameSettings.getInstance().settings.coin.add(this.game.count);
    }
}
