package booster;

import app.geometry.DelegateHolder;
import app.model.RewardItem2;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Base for reward boosters. Each subclass turns game.count into a grant in activate.
 */
public class BoosterButton extends Group {
    public final DelegateHolder slots = new DelegateHolder(8, (byte) 0);
    public final RewardItem2 game;

    public BoosterButton(RewardItem2 game) {
        this.game = game;
    }

    /**
     * Every subclass shown overrides this. The base body throws NullPointerException.
     */
    public void activate() {
        throw null;
    }
}
