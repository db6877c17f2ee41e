/*
 * Tutorial step that shows a fan element card at the stage centre, flips it with a sound, inserts
 * it at a random queue position and spends one fan pre-booster.
 */
package velvarix;

import app.card.ElementCard;
import app.context.GameSettings;
import galvaLin.SafeUtils;
import game.GameContext;
import game.GameState;
import app.media.AudioManager;
import model.BaseSection;

import cn.lorrolix.domino.entity.ElementType;
import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public final class FanBoosterStep extends TutorialStep {
	
	public GameState levelData;

	public FanBoosterStep(GameContext gameContext) {
		super(gameContext);
	}
	
	@Override
	public final float getDelay() {
		return 1.0F;
	}

	@Override
	public final void prepare() {
		final GameContext screen = this.screen;
		final Stage stage = screen.getStage();
		final ElementCard card = SafeUtils.createElement(new BaseSection(ElementType.eleFan.getId()), screen);
		card.setRotation(0.0F);
		card.setPosition(stage.getWidth() / 2.0F, stage.getHeight() / 2.0F, Align.center);
		stage.addActor(card);
		AudioManager.playSound("game/sound.booster.open");
		card.flipOnce();
		// levelData must be set and queueCards must hold at least two entries; the index is drawn
		// from 1 to size-1 inclusive, never 0.
		final int random = MathUtils.random(1, levelData.queueCards.size() - 1);
		// The card bounces through 2.2, 1.5 and 1.8 scale and then waits, so insertion starts 0.4
		// seconds in and takes 0.3 seconds, inside the 1 second step delay.
		card.addAction(Actions.sequence(Actions.scaleTo(2.2F, 2.2F, 0.1F), Actions.scaleTo(1.5F, 1.5F, 0.1F),
				Actions.scaleTo(1.8F, 1.8F, 0.1F), Actions.delay(0.1F), Actions.run(new Runnable() {
					public final void run() {
						screen.getElementQueue().insertElement(card, random, 0.3F);
					}
				})));
		GameSettings gameSettings = GameSettings.getInstance();
		BoosterType preBoosterFan = BoosterType.preBoosterFan;
		// The booster is spent at once, before the card has reached the queue.
		gameSettings.settings.consumeBooster(preBoosterFan);
	}
}
