/*
 * Base Group holding a reward item and a label; every subclass shown overrides activate, and the
 * base one throws NullPointerException.
 */
package booster;

import app.model.RewardItem2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class BoosterButton extends Group {
    public Label numLabel;
    public final RewardItem2 game;

    public BoosterButton(RewardItem2 game) {
        this.game = game;
    }

    public void activate() {
        throw null;
    }
}
