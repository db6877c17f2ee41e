/*
 * Plays the opening of one fan card per pass. The card flips and is moved onto the stage without
 * shifting on screen. It then flies above the stage centre, spins upright, pulses in scale and
 * fades out. Timed stage actions run a stage-tagged runnable at 1.0 s and the booster-tagged
 * runnable at 1.5 s. The chain is advanced directly only when no fan card exists.
 */
package app.flow.handlers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.scene2d.actions.MyActions;

import java.util.ArrayList;
import java.util.Map;

import chain.ActionQueue;
import app.card.ElementCard;
import app.card.FanCard;
import game.GameContext;
import app.media.AudioManager;

public final class BoosterMoveHandler
    extends BaseHandler
{

    public BoosterMoveHandler(GameContext context) {
        super(context);
    }

    public final void handle(Map<String, Object> map, ActionQueue queue) {
        ArrayList list = state.registry.findAll(FanCard.class);
        if (list.isEmpty()) {
            queue.next(map);
            return;
        }
        final ElementCard card = (ElementCard)list.remove(0);
        // Created first but run last, wrapped in a mode-0 TaggedRunnable that calls it through
        // SafeUtils.runIfNotNull.
        BoosterTagRunnable tagRunnable = new BoosterTagRunnable(0, this);
        GameContext context = this.context;
        Stage stage = context.getStage();
        Stage booster = context.getStage();
        card.flipOnce();
        AudioManager.playSound("game/sound.booster.open");
        // The card centre is converted to stage coordinates before reparenting. setPosition below
        // offsets that point by half the card size to keep the centre in place.
        Vector2 pos_start = new Vector2(card.getWidth() / 2.0F, card.getHeight() / 2.0F);
        card.localToStageCoordinates(pos_start);
        booster.addActor(card);
        card.setPosition(pos_start.x - card.getWidth() / 2.0F, pos_start.y - card.getHeight() / 2.0F);
        // Despite the names, these are the target x and y of the card's lower-left corner: centred
        // horizontally and 100 above centre; e.g. a 720×1280 stage and a 96×168 card give (312,
        // 656).
        float cardWidth = booster.getWidth() / 2.0F - card.getWidth() / 2.0F;
        float cardHeight = booster.getHeight() / 2.0F - card.getHeight() / 2.0F + 100F;
        // Rotate the long way round, by at least half a turn
        float rotation = -card.getRotation();
        // The result plus the current rotation is a multiple of 360, so the card ends upright;
        // e.g. a rotation of 200 gives -200, then 160, then 520, ending at 720.
        if(rotation >= 0.0F)
        {
            do
                rotation -= 360F;
            while (rotation >= 0.0F);
            if(Math.abs(rotation) < 180F)
                rotation -= 360F;
        } else
        {
            do
                rotation += 360F;
            while (rotation <= 0.0F);
            if(Math.abs(rotation) < 180F)
                rotation += 360F;
        }
        card.addAction(Actions.sequence(Actions.delay(0.2f), Actions.parallel(
                MyActions.bezinerMoveTo(cardWidth, cardHeight, true, 0.2f, Interpolation.pow2In), Actions.rotateBy(rotation, 0.2f)),
                Actions.scaleTo(3f, 3f, 0.1f), Actions.scaleTo(2f, 2f, 0.1f), Actions.scaleTo(2.5f, 2.5f, 0.1f),
                Actions.delay(0.2f), Actions.alpha(0.0f, 0.2f)));
        StageTagRunnable tagRunnable2 = new StageTagRunnable(0, this, stage);
        TaggedRunnable tagRunnable3 = new TaggedRunnable(0, tagRunnable);
        stage.addAction(Actions.sequence(Actions.delay(1.0f),
                Actions.run(tagRunnable2), Actions.delay(0.5f), Actions.run(tagRunnable3)));
    }

}
