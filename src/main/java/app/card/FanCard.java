/*
 * A queue card drawn with the fan Spine asset; when it is the queue head, a tap runs the sweep in
 * ElementCard.handleTap. Its flipOnce uses the current rotation for both clips and queues the idle
 * with 0 delay.
 */
package app.card;

import app.asset.AssetCache;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import model.BaseSection;

public final class FanCard extends ElementCard{


	public FanCard(BaseSection cardContext) {
		super(cardContext);
	}

	@Override
	public SpineActor createActor() {
		return AssetCache.getInstance().musicCache.obtain("game/eleFan", 1.0f);
	}

	@Override
	public ElementCard copy() {
		ElementCard ele = new FanCard(cardContext);
		ele.init();
		ele.animated=animated;
		return ele;
	}

	@Override
	public void flipOnce() {
		if(animated){
			return;
		}

		String flipAnimation = getFlipAnimationName(getRotation());
		String idleAnimation = getIdleAnimationName(getRotation());
		actor.setAnimation(0, flipAnimation, false,false);
		actor.addAnimation(0, idleAnimation, true, 0);

		animated = true;
	}

}
