/*
 * A card with fixed eleLock types that can be neither dragged nor stacked, so the fan sweep in
 * handleTap leaves it in place. It keeps the base 96 x 168 size and the rotation-based clip names.
 */
package app.card;

import app.asset.AssetCache;

import cn.lorrolix.domino.entity.ElementType;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import model.BaseSection;

import util.ElementUtils;

import java.util.List;

public final class LockCard extends ElementCard{

	public LockCard(BaseSection cardContext) {
		super(cardContext);
	}

	@Override
	public SpineActor createActor() {
		return AssetCache.getInstance().musicCache.obtain("game/eleLock", 1.0f);
	}

	@Override
	public ElementCard copy() {
		ElementCard ele = new LockCard(cardContext);
		ele.init();
		ele.animated=animated;
		return ele;
	}

	@Override
	public List<ElementType> getPendingElementTypes() {
		return ElementUtils.listOf(ElementType.eleLock);
	}

	@Override
	public List<ElementType> getBaseElementTypes() {
		return ElementUtils.listOf(ElementType.eleLock);
	}

	@Override
	public boolean isDraggable() {
		return false;
	}

	@Override
	public boolean canStack() {
		return false;
	}

}
