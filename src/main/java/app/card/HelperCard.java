/*
 * A card drawn with the helper Spine asset. Its copy keeps only the context and face-up flag, not
 * the types. flipOnce flips and then idles in the current rotation, queuing the idle with 0 delay,
 * and marks the card face up so repeat calls do nothing.
 */
package app.card;

import app.asset.AssetCache;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import model.BaseSection;

public final class HelperCard extends ElementCard {


	public HelperCard(BaseSection cardContext) {
		super(cardContext);
	}

	@Override
	public SpineActor createActor() {
		return AssetCache.getInstance().musicCache.obtain("game/eleHelper3", 1.0f);
	}

	@Override
	public ElementCard copy() {
		ElementCard ele = new HelperCard(cardContext);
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
