/*
 * A square safe card whose skin is "B" for variant 2 and "A" for any other value. It reports
 * eleSafeKeyA types whatever the variant, cannot be dragged or stacked, and uses the plain clip
 * names.
 */
package app.card;

import app.asset.AssetCache;

import cn.lorrolix.domino.entity.ElementType;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import model.BaseSection;

import util.ElementUtils;

import java.util.List;

public final class SafeCard extends ElementCard{

	/**
	 * Read in createActor, which runs during init, after the constructor has set it.
	 * initProperties runs earlier and would still see 0.
	 */
	public final int variant;
	
	public SafeCard(BaseSection cardContext, int variant) {
		super(cardContext);
		this.variant = variant;

	}

	@Override
	public SpineActor createActor() {
		SpineActor ele = AssetCache.getInstance().musicCache.obtain("game/eleSafe", 1.0f);
		ele.setSkin(variant==2?"B":"A");
		return ele;
	}

	@Override
	public ElementCard copy() {
		ElementCard ele = new SafeCard(cardContext,variant);
		ele.init();
		ele.animated=animated;
		// Gives the copy a new base-type list rather than this card's elementTypes.
		ele.elementTypes = getBaseElementTypes();
		return ele;
	}

	@Override
	public List<ElementType> getBaseElementTypes() {
		return ElementUtils.listOf(ElementType.eleSafeKeyA);
	}

	@Override
	public List<ElementType> getPendingElementTypes() {
		return ElementUtils.listOf(ElementType.eleSafeKeyA);
	}

	@Override
	public boolean isDraggable() {
		return false;
	}

	@Override
	public boolean canStack() {
		return false;
	}

	@Override
	public float getCardHeight() {
		return 96;
	}

	@Override
	public float getCardWidth() {
		return 96;
	}

	@Override
	public String getBackAnimationName(float rotation) {
		return "back";
	}

	@Override
	public String getFlipAnimationName(float rotation) {
		return "flip";
	}

	@Override
	public String getIdleAnimationName(float rotation) {
		return "idle";
	}

}
