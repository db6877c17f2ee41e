/*
 * Plays the dig explosion and awards one prize. A one-shot explode animation, followed by a
 * looping idle, is placed at the given point in the dialog's effect layer. A cash popup rises from
 * the target's stage centre and vanishes, and the prize is added to dialog.cash while the cash
 * label counts up.
 */
package app.lottery3;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;
import com.lorrolix.common.scene2d.actions.NumberAddAction;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import app.asset.AssetCache;
import app.producer.DiggingCashPopup;
import app.producer.HolderPanel;

public final class DigExplodeRunnable implements Runnable {
    public final IconFntTextImageButtonSpec dialog;
    public final float x;
    public final float y;
    public final HolderPanel target;

    public DigExplodeRunnable(IconFntTextImageButtonSpec dialog, float x, float y, HolderPanel target) {
        this.dialog = dialog;
        this.x = x;
        this.y = y;
        this.target = target;
    }

    @Override
    public void run() {
        SpineActor ski= AssetCache.getInstance().musicCache.obtain("merge/diggingShovel", 1f);
        ski.setAnimation("explode", false);
        ski.addAnimation(0, "idle", true, 0);
        ski.setPosition(x, y, Align.center);
        dialog.effectLayer.addActor(ski);

        // digIndex is clamped to 0..3 before indexing, so rewardValues needs at least four
        // entries. Digs past the fourth reuse the last value; for example, digIndex 5 reads index
        // 3.
        dialog.digIndex = MathUtils.clamp(dialog.digIndex,0,3);
        int prize= dialog.rewardValues[dialog.digIndex];
        Actor dugCash = new DiggingCashPopup(prize);
        Actor target = this.target;
        Vector2 explodedPoint = target.localToStageCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() / 2));
        dugCash.setPosition(explodedPoint.x, explodedPoint.y, Align.center);
        dialog.getStage().addActor(dugCash);
        // The popup rises 100 while growing to full size in 0.2 s and holds for 1.5 s. It then
        // rises another 100 while shrinking to nothing in 0.1 s, and removes itself.
        dugCash.addAction(Actions.sequence(
                Actions.parallel( Actions.moveBy(0,100, 0.2f), Actions.scaleTo(1,1,0.2f)),
                Actions.delay(1.5f),
                Actions.parallel(Actions.moveBy(0,100,0.1f), Actions.scaleTo(0,0,0.1f)),
                Actions.removeActor()
        ));

        int previousValue= dialog.cash;
        dialog.cash=previousValue + prize;
        dialog.digIndex++;
        // The label counts from the old total to the new one in 1 s; for example, cash 200 plus a
        // prize of 150 runs from 200 to 350.
        NumberAddAction numberAction = MyActions.numberAdd((Label)dialog.buttonPanel.actorA, previousValue, dialog.cash, 1f);
        numberAction.setFormat(true);
        ((Label)dialog.buttonPanel.actorA).addAction(Actions.sequence(numberAction));
    }
}
