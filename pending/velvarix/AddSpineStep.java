/*
 * Tutorial step that plays an add spine animation from the stage centre and puts two new face-down
 * cards onto the board, then lets the chain go on after 1.5 seconds.
 */
package velvarix;

import app.asset.AssetCache;
import app.card.ElementCard;
import galvaLin.SafeUtils;
import gameplay.GameContext;
import model.BaseSection;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.scene2d.actions.MyActions;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import java.util.ArrayList;

public final class AddSpineStep extends TutorialStep {

	public AddSpineStep(GameContext gameContext) {
		super(gameContext);
	}
	
	@Override
	public final float getDelay() {
		// The wait outlasts the 1.1 second spine sequence: 0.4 for the move, two 0.3 pulses, then
		// 0.1 for the fade.
		return 1.5F;
	}

	@Override
	public final void prepare() {
		SpineActor actor = AssetCache.getInstance().musicCache.loadSpine("game/add", 1.0F);
		actor.setSkin("2");
		actor.setAnimation("idle", true);
		GameContext levelScreen = this.screen;
		final Stage stage = levelScreen.getStage();
		actor.setPosition(stage.getWidth() / 2.0F, stage.getHeight() / 2.0F);
		stage.addActor(actor);
		// The target point lies 150 units above the stage centre, and the cards are placed there
		// as well.
		float b = stage.getWidth() / 2.0F;
		float c = stage.getHeight() / 2.0F + 150.0F;
		// The spine turns upright while arcing to the target, pulses twice up to 1.2 scale, then
		// shrinks and fades and removes itself from the stage.
		actor.addAction(Actions.sequence(Actions.delay(0.0F), Actions
				.parallel(Actions.rotateTo(0.0F, 0.4F),
						MyActions.parabolaMoveToAligned(b, c, 1, 500.0F, 0.4F, Interpolation.pow2Out)),
				Actions.repeat(2, Actions.sequence(Actions.scaleTo(1.2F, 1.2F, 0.15F), Actions.scaleTo(1.0F, 1.0F, 0.15F))), Actions.parallel(Actions.scaleTo(0.0F, 0.0F, 0.1F), Actions.alpha(0.0F, 0.1F)),
				Actions.removeActor()));
		ArrayList<ElementCard> cards = new ArrayList();
		for (int i = 0; i < 2; i++) {
			ElementCard card = SafeUtils.createElement(new BaseSection(1), levelScreen);
			card.placeFacingBack(0.0F);
			card.setPosition(b, c, 1);
			stage.addActor(card);
			card.setRotation(0.0F);
			cards.add(card);
		}
		// The cards go to the stage and to the board controller at once, while the spine animation
		// is still playing.
		levelScreen.getBoardController().addCards(cards);
	}
}
