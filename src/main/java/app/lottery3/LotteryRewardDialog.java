/*
 * Shows a won lottery reward: initUI fills the icon, amount and multiplier badge from the public
 * fields, credits the reward through RewardUtils, then plays an animation on the icon whose last
 * step hides the dialog with closeCallback. reward, amount, multiple and views must be set before
 * initUI, since each is dereferenced there.
 */
package app.lottery3;

import app.asset.AssetCache;
import app.dialog.AnimatedDialog;
import app.model.RewardItem2;
import app.model.RewardUtils;
import app.rank.view.LotteryRewardViews;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public final class LotteryRewardDialog extends AnimatedDialog {
    public RewardItem2 reward;
    public long amount;
    public int multiple;

    public LotteryRewardViews views;

    public LotteryRewardDialog(boolean isWide) {
        super(isWide);
    }

    public String getPageConfigPath() {
        return "ui/dialog/lottery/lottery_reward_dialog.xml";
    }

    public void initUI() {
        views.multipleLabel = (Label) findActor("multipleLabel");
        views.numLabel = (Label) findActor("numLabel");
        views.multipleGroup = (Group) findActor("multipleGroup");
        views.image = (Image) findActor("img");

        ((Label) views.multipleLabel).setText("x" + multiple);
        // The badge shows only for a real multiplier: multiple 3 reads "x3", while 1 or less hides
        // the whole group.
        views.multipleGroup.setVisible(multiple > 1);
        ((Label) views.numLabel).setText(amount + "");
        ((Image) views.image).setDrawable(AssetCache.getInstance().textureCache.getDrawable(reward.type.image));

        // Credited here, before any animation plays, so the reward is already granted if the
        // dialog is closed early.
        RewardUtils.grantReward(reward.type, amount);

        // The icon pops to 2x in 0.2 s, settles to 1.8x in 0.1 s, holds 0.6 s, then shrinks and
        // fades together over 0.2 s, so its hide runs after 1.1 s.
        Action rewardAction = sequence(
                scaleTo(2f, 2f, 0.2f),
                scaleTo(1.8f, 1.8f, 0.1f),
                delay(0.6f),
                parallel(
                        scaleTo(0, 0, 0.2f),
                        alpha(0, 0.2f)
                ),
                Actions.run(new Runnable() {
                    public void run() {
                        hide(closeCallback);
                    }
                })
        );

        ((Image) views.image).addAction(rewardAction);

        // This dialog-level timer at 0.8 s calls hide only if the icon sequence above is no longer running.
        addAction(Actions.delay(0.8f, Actions.run(new Runnable() {
            public void run() {
                // The icon sequence needs 1.1 s before its own hide, so at this 0.8 s check the
                // icon still has actions unless they were removed from it.
                if (!((Image) views.image).hasActions()) hide(closeCallback);
            }
        })));
    }
}
