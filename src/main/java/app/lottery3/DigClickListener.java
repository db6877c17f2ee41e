/*
 * Handles a tap on a dig target. While digs remain, it uses one up and flies a shovel image from
 * the button panel's icon to the target. When the flight ends, it runs the explode step that
 * reveals and adds the prize. It also schedules a step half a second later, holding a callback
 * that opens the cash reward dialog with the accumulated cash and multiplier once no digs are
 * left.
 */
package app.lottery3;

import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;

import app.booster.TaskRunnable;
import app.rank.view.ButtonPanel;
import app.media.AudioManager;
import app.media.ActorUtils;
import app.asset.AssetCache;
import app.async.ActionRunnable;
import app.model.RewardItem2;
import app.producer.HolderPanel;

public final class DigClickListener extends ClickListener {
    public final IconFntTextImageButtonSpec dialog;

    public final HolderPanel target;

    public DigClickListener(IconFntTextImageButtonSpec dialog, HolderPanel target) {
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Taps are ignored once the count reaches zero, so remainingDigs is never decremented
        // below zero here.
        if(dialog.remainingDigs <=0) {
            return;
        }

        AudioManager.playSound("merge/sound.dig");

        Runnable callback = new Runnable() {
            @Override
            public void run() {
                // Checked when the callback runs, not at tap time. The level-2 reward dialog with
                // dialog.cash and dialog.multiple is built only once no digs remain.
                if(dialog.remainingDigs <=0) {
                    com.google.android.gms.ads.internal.overlay.a_2 callback = new com.google.android.gms.ads.internal.overlay.a_2(7, dialog);

                    RewardItem2 rewardItem = new RewardItem2(RewardType.cash, dialog.cash);
                    AttackRewardDialog cashReward = new AttackRewardDialog(2, rewardItem, dialog.multiple);
                    ((AttackRewardDialog) cashReward.build()).setCloseCallback(callback);

                }
            }
        };

        dialog.setCanTouch(false);
        dialog.remainingDigs--;
        dialog.updateDigsLabel();

        Actor shovel= AssetCache.getInstance().textureCache.createImage("interface/imgShovel");

        ButtonPanel from = dialog.buttonPanel;
        shovel.setSize(((Image) from.actorF).getWidth(), ((Image) from.actorF).getHeight());

        HolderPanel to = target;

        // Both points are in stage coordinates because the shovel is added to the stage, not to
        // the dialog.
        Vector2 fromPoint = ((Image) from.actorF).localToStageCoordinates(new Vector2(((Image) from.actorF).getWidth() / 2, ((Image) from.actorF).getHeight() / 2));
        Vector2 toPoint = to.localToStageCoordinates(new Vector2(to.getWidth() / 2, to.getHeight() / 2));
        shovel.setPosition(fromPoint.x, fromPoint.y, Align.center);
        ActorUtils.prepare(shovel);
        dialog.getStage().addActor(shovel);

        // The target's centre in its parent's coordinates, handed to the explode step, which
        // places the effect in the dialog's effect layer.
        float finalX = to.getX(Align.center);
        float finalY = to.getY(Align.center);

        shovel.addAction(Actions.sequence(
                MyActions.parabolaMoveToAligned(toPoint.x, toPoint.y, Align.center, 200, 0.3f, Interpolation.pow2In),
                Actions.run(new TaskRunnable(9, to)),
                Actions.run(new DigExplodeRunnable(dialog, finalX, finalY, to)),
                Actions.removeActor()
        ));

        // The 0.5 s delay outlasts the 0.3 s shovel flight, so the explode step has already added
        // the prize to dialog.cash by the time this fires.
        dialog.addAction(Actions.delay(0.5f, Actions.run(new ActionRunnable(10, dialog, callback))));
    }
}
