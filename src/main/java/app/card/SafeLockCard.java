/*
 * A safe lock card whose width and Spine asset follow gridCount. A gridCount of 4 gives 192 px and
 * eleSafeB, 6 gives 288 px and eleSafeC, and any other value gives 96 px and eleSafeA. The height
 * stays at the base 168. Variant 2 picks skin "B", and the card reports eleSafeLockA2 types.
 */
package app.card;

import app.asset.AssetCache;

import cn.lorrolix.domino.entity.ElementType;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import model.BaseSection;

import util.ElementUtils;

import java.util.List;

public final class SafeLockCard extends ElementCard{

	public final int variant;
	public final int gridCount;
	/**
	 * Starts at 0, and copy carries it to the duplicate after init. Nothing in this class changes
	 * it.
	 */
	public int lockValue = 0;

	public SafeLockCard(BaseSection cardContext, int variant, int gridCount) {
		super(cardContext);
		this.variant = variant;
		this.gridCount = gridCount;

	}

	@Override
	public SpineActor createActor() {
		String assetName = gridCount==4 ? "game/eleSafeB" : (gridCount==6 ? "game/eleSafeC" : "game/eleSafeA");
		SpineActor ele = AssetCache.getInstance().musicCache.obtain(assetName, 1.0f);
		ele.setSkin(variant==2?"B":"A");
		return ele;
	}

	@Override
	public ElementCard copy() {
		ElementCard ele = new SafeLockCard(cardContext,variant,gridCount);
		ele.init();
		((SafeLockCard)ele).lockValue = this.lockValue;
		ele.animated=animated;
		return ele;
	}

	@Override
	public List<ElementType> getBaseElementTypes() {
		return ElementUtils.listOf(ElementType.eleSafeLockA2);
	}

	@Override
	public List<ElementType> getPendingElementTypes() {
		return ElementUtils.listOf(ElementType.eleSafeLockA2);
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
	public float getCardWidth() {
		return gridCount==4 ? 192f : (gridCount==6 ? 288 : 96);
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
