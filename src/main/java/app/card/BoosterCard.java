/*
 * A board card drawn from the activity Spine asset in its "pass" skin. Each jump also runs
 * onActivated. When the section's "passes" property is "1", that adds one to the board's pass
 * count, plays the open sound and gift-box animation, and flies a pass icon into the side panel's
 * gift box. It then drops the property.
 */
package app.card;

import app.asset.AssetCache;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import app.media.ActorUtils;
import app.media.AudioManager;

import model.BaseSection;

import app.booster3.QueueSwitchPanel;

public final class BoosterCard extends SwitchConverterElement{

	public BoosterCard(BaseSection boosterContext) {
		super(boosterContext);
	}

	@Override
	public SpineActor createActor() {
		SpineActor ele = AssetCache.getInstance().musicCache.obtain("game/eleActivity", 1.0f);
		ele.setSkin("pass");
		return ele;
	}

	@Override
	public ElementCard copy() {
		// The copy gets the same elementTypes list by reference, not a clone, so later changes to
		// that list show on both cards.
		BoosterCard ele = new BoosterCard(cardContext);
		ele.init();
		ele.animated=animated;
		ele.setElementTypes(elementTypes);
		return ele;
	}

	@Override
	public void playJump(float angle) {
		// super.playJump marks the card face up first. onActivated then runs on every jump, and
		// the passes property decides whether anything happens.
		super.playJump(angle);
		onActivated();
	}


	@Override
	public void onActivated() {
		BaseSection boosterContext = cardContext;
		String passes = boosterContext.getProperty("passes");
		if("1".equals(passes)){

			board.passCount++;

			Stage stage = this.stage.getStage();
			Vector2 pos = ActorUtils.getStageCenter(this);

			AudioManager.playSound("game/sound.booster.open");

			QueueSwitchPanel panel = this.stage.getSidePanel();
			SpineActor sp = panel.ui.giftBox;
			sp.setAnimation("open", false);
			sp.addAnimation(0, "close", false, 1);
			sp.addAnimation(0, "idle", true, 0);
			// The landing point is 40 px above the gift box's local origin, converted to stage
			// coordinates so it can be used on the root stage.
			Vector2 tar = sp.localToStageCoordinates(new Vector2(0, 40));

			Actor ic = AssetCache.getInstance().textureCache.createImage("pass/pass");
			ic.setPosition(pos.x, pos.y, Align.center);
			ic.setOrigin(Align.center);
			stage.addActor(ic);
			// The icon pops from scale 3 to 1.8 to 2 over 0.3 s and holds for 0.2 s. It then arcs
			// to the box (parabola height -300) while shrinking to 1 over 0.3 s, and removes
			// itself.
			ic.addAction(Actions.sequence(Actions.scaleTo(3, 3, 0.1f),Actions.scaleTo(1.8f, 1.8f, 0.1f),Actions.scaleTo(2f, 2f, 0.1f),Actions.delay(0.2f),
					Actions.parallel(MyActions.parabolaMoveToAligned(tar.x, tar.y, Align.center, -300, 0.3f, Interpolation.pow2In),Actions.scaleTo(1, 1, 0.3f)),
					Actions.removeActor()));

			// The entry is cleared only after the reward has been queued, so this activation
			// consumes the flag.
			boosterContext.properties.remove("passes");

		}
	}
}
