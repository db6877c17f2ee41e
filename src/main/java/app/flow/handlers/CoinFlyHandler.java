/*
 * The coin leaves the element list before its animation, so the reload sees the board without it.
 * The new cards reach the game only through the element queue. The reload runs through a mode-0
 * CallbackRunnable that calls the controller, and the chain is not advanced on this path.
 */
package app.flow.handlers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;

import java.util.ArrayList;
import java.util.Map;

import chain.ActionQueue;
import galvaLin.SafeUtils;
import app.card.AddMovesElement;
import app.card.ElementCard;
import game.GameContext;
import game.GameState;
import model.BaseSection;
import app.media.ActorUtils;

/**
 * Takes one face-up add-moves card (the coin) per pass. It flies the coin above stage centre and
 * spawns three cards there for the queue, then reloads the board 2s later. With no coins it passes
 * straight to the next handler.
 */
public final class CoinFlyHandler
    extends BaseHandler
{
    public CoinFlyHandler(GameContext context) {
        super(context);
    }

    @Override
    public final void handle(Map<String, Object> context, ActionQueue nextHandler) {
        GameState state = this.state;
        ArrayList allCoins = state.registry.findAll(AddMovesElement.class);
        int coinCount = allCoins.size();

        if (coinCount > 0) {
            // Only the first add-moves card found is used; others wait for later passes.
            Actor coin = (ElementCard) allCoins.remove(0);
            Runnable onComplete = new Runnable() {
                @Override
                public void run() {
                    controller.reload();
                }
            };

            GameContext ctx = this.context;

            // Move this coin to the game stage
            Stage stage = ctx.getStage();
            Vector2 stagePos = ActorUtils.getStageCenter(coin);
            // Its stage-space centre is applied before reparenting, so the card stays in place on
            // screen when it joins the stage.
            coin.setPosition(stagePos.x, stagePos.y, Align.center);
            stage.addActor(coin);

            float spawnX = stage.getWidth() / 2.0F;
            final float spawnY = stage.getHeight() / 2.0F + 150.0F;

            // Remove from state
            state.elements.remove(coin);
            CallbackRunnable callbackRunnable = new CallbackRunnable(0, onComplete);


            // Timeline: a 0.4 s flight, three 0.3 s pulses, and a 0.1 s shrink and fade, then
            // removal; about 1.4 s in all, before the 2 s reload.
            coin.addAction(Actions.sequence(
                Actions.delay(0.0f),
                Actions.parallel(
                    Actions.rotateTo(0.0f, 0.4f),
                    MyActions.parabolaMoveToAligned(spawnX, spawnY, 1,
                        500.0f, 0.4f, Interpolation.pow2Out)
                ),
                Actions.repeat(3,
                    Actions.sequence(
                        Actions.scaleTo(1.2f, 1.2f, 0.15f),
                        Actions.scaleTo(1.0f, 1.0f, 0.15f)
                    )
                ),
                Actions.parallel(
                    Actions.scaleTo(0.0f, 0.0f, 0.1f),
                    Actions.alpha(0.0f, 0.1f)
                ),
                Actions.removeActor()
            ));

            // Spawn 3 cards at the point the coin flies to
            ArrayList cards = new ArrayList();

            for (int i = 0; i < 3; ++i) {
                ElementCard card = SafeUtils.createElement(new BaseSection(1), ctx);
                // Each new card starts face down and upright, centred on the coin's landing point.
                card.placeFacingBack(0.0f);
                card.setPosition(spawnX, spawnY, Align.center);
                stage.addActor(card);
                card.setRotation(0.0f);
                cards.add(card);
            }

            // The cards join the queue here; nothing in this handler animates them away from the
            // spawn point.
            ctx.getElementQueue().appendElements(cards);

            // After 2s, reload the board
            stage.addAction(Actions.delay(2.0f, Actions.run(callbackRunnable)));
        } else {
            nextHandler.next(context);
        }
    }
}
