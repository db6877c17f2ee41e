package game.llk;

import app.asset.AssetCache;
import app.assets.UiFactory;
import app.rank.view.SuccessRewardViews;
import app.resources.LocalizedStrings;
import app.reward.dialog.LlkSuccessDialog;

import com.badlogic.gdx.utils.Timer;

/**
 * The link game's board is cleared (CheckBoardStep): the level is won and its success dialog
 * opens, with the ad lottery's button text and five slots (x2, x3, x5, x3, x2; lit when the cursor
 * is over them) as the daily success dialogs get them, and the won reward shown.
 */
public final class CrackResultCallback extends Timer.Task {
    public final LlkGameScreen screen;

    public CrackResultCallback(LlkGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        LlkSuccessDialog dialog = new LlkSuccessDialog(false, 0);
        dialog.ui = new SuccessRewardViews();
        dialog.model = screen.data;
        dialog.multiplier = 2;
        dialog.rewardName = LocalizedStrings.get("vstring/label_reward");
        UiFactory icons = AssetCache.getInstance().textureCache;
        dialog.activeStar = icons.getDrawable("game/x2Off");
        dialog.inactiveStar = icons.getDrawable("game/x3Off");
        dialog.lockedStar = icons.getDrawable("game/x5Off");
        dialog.goldStar = icons.getDrawable("game/x2On");
        dialog.silverStar = icons.getDrawable("game/x3On");
        dialog.bronzeStar = icons.getDrawable("game/x5On");
        dialog.build();
        // The stars that fly to the star panel (maxCols), until the lottery multiplies them.
        dialog.ui.rewardStartLabel.setText("+" + dialog.model.maxCols);
    }
}
