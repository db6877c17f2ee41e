/*
 * Consumes the pre-level helper booster and shows a helper card that flips and pops at the stage
 * centre. It then sends a bomb along an arcing path at each chosen draggable card. Each bomb's
 * action ends in a BombExplodeRunnable, and the last of these calls endRunnable, which hands the
 * data to the next step of the action queue.
 */
package velvarix;

import cn.lorrolix.domino.entity.ElementType;
import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.CatmullRomMoveAction;
import com.lorrolix.common.scene2d.actions.MyActions;

import app.booster2.HelperEffectActor;
import app.card.ElementCard;
import app.context.GameSettings;
import app.media.AudioManager;
import galvaLin.SafeUtils;
import chain.ActionQueue;
import game.GameContext;
import game.GameState;
import model.BaseSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Booster effect that launches up to three bombs from the bottom centre of the stage, one at each
 * randomly chosen draggable card. The level's start goes on once the last bomb has exploded.
 */
public final class BoosterBombStrike extends TutorialStep  {

	/**
	 * The constructor does not set this field. handle reads its elements, so it must be assigned
	 * before handle runs.
	 */
	public GameState gameState;

	@Override
	public final float getDelay() {
		return 1.5f;
	}

	@Override
	public final void handle(Map<String, Object> data, ActionQueue queue) {
	    // This must run exactly once: either after the last bomb explodes, or right away when
	    // there are no targets.
	    Runnable endRunnable = new Runnable() {
            @Override
            public final void run() {
                queue.next(data);
            }
        };
	    // The booster is consumed before any animation, even when no card can be hit.
	    GameSettings.getInstance().settings.consumeBooster(BoosterType.preBoosterHelper3);
		GameContext gameContext = screen;
        Stage stage = gameContext.getStage();
		int eleType = ElementType.eleHelper.getId();
		BaseSection baseSection = new BaseSection(eleType);
		final ElementCard eleCard = SafeUtils.createElement(baseSection, gameContext);
		eleCard.placeFacingBack(0);
		eleCard.setPosition(stage.getWidth()/2, stage.getHeight()/2, Align.center);
		stage.addActor(eleCard);
		eleCard.setRotation(0);

		AudioManager.playSound("game/sound.booster.open");
		eleCard.flipOnce();
		// Pops the card from 2.2 to 1.5 to 1.8 scale in 0.3 s and waits 0.2 s, then shrinks and
		// fades over 0.2 s and removes it. The bombs start alongside this, from 0.5 s on.
		eleCard.addAction(Actions.sequence(
				Actions.scaleTo(2.2f, 2.2f, 0.1f),
				Actions.scaleTo(1.5f, 1.5f, 0.1f),
				Actions.scaleTo(1.8f, 1.8f, 0.1f),
				Actions.delay(0.2f),
				Actions.parallel(
						Actions.scaleTo(0f, 0f, 0.2f),
						Actions.alpha(0f, 0.2f)
				),
				Actions.removeActor()
		));

        final int count = 3;
        List<ElementCard> canDragCards = new ArrayList<>();
        for(ElementCard record: gameState.elements){
            // Only cards that are both animated and draggable can be targets.
            if(record.animated&&record.isDraggable()){
                canDragCards.add(record);
            }
        }
        //随机取最多3个可拖动的块
        List<ElementCard> flyCards = canDragCards;
        // Shuffling in place and keeping the first three picks a random subset; with two
        // candidates, both are kept.
        Collections.shuffle(flyCards);
        if(count<flyCards.size())
            flyCards = flyCards.subList(0, count);

        if(!flyCards.isEmpty()){
            Vector2 start = new Vector2(stage.getWidth()/2, 0);
            final Vector2 finalStart = start;
            //炸弹飞行动画
            final Stage stageFinal = gameContext.getStage();
            for(int i=0;i<flyCards.size();i++){
                final ElementCard card = flyCards.get(i);
                final HelperEffectActor flyer = new HelperEffectActor();
                flyer.setPosition(finalStart.x, finalStart.y, Align.center);
                stageFinal.addActor(flyer);
                flyer.setVisible(false);

                Vector2 end = new Vector2();
                // The bomb aims at point (48, 84) in the card's local coordinates, converted to
                // stage coordinates.
                card.localToStageCoordinates(end.set(48f, 84f));

                // The control point is the midpoint of start and end raised by 200, so the path
                // arcs upward. For example, start (360, 0) and end (100, 600) give (230, 500).
                Vector2 control = new Vector2((finalStart.x)/2+end.x/2, (finalStart.y)/2+end.y/2+200);

                List<Vector2> path = new ArrayList<Vector2>();
                // Repeating the first and last points gives the Catmull-Rom curve the outer points
                // it needs to pass through both start and end.
                path.add(finalStart);
                path.add(finalStart);
                path.add(control);
                path.add(end);
                path.add(end);
                flyer.spine.setAnimation("fly",false);
                CatmullRomMoveAction action = MyActions.catmullRomMove(path, 0.5f, true,-90, Interpolation.pow2In);

                // Bomb i waits 0.5 + 0.1·i s (0.5, 0.6, 0.7) before it appears and flies, which
                // staggers the explosions.
                flyer.addAction(Actions.sequence(
                        Actions.delay(0.5f+0.1f*i),
                        Actions.visible(true),
                        action ,
                        Actions.run(new BombExplodeRunnable(this,flyer,card,i,flyCards,endRunnable))
                ));
            }
        }else{
            // With no target the start goes on at once, or the booster would never finish.
            SafeUtils.runIfNotNull(endRunnable);
        }
	}

	public BoosterBombStrike(GameContext screen) {
		super(screen);
	}
}
