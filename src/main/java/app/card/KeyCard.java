/*
 * A square 96 x 96 card with fixed eleKey types and the plain clip names "back", "flip" and
 * "idle", so rotation never changes which clip plays. The base isDraggable and canStack exclude it
 * by type, which also keeps it out of the fan sweep.
 */
package app.card;

import app.asset.AssetCache;

import cn.lorrolix.domino.entity.ElementType;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import model.BaseSection;

import util.ElementUtils;

import java.util.List;

public final class KeyCard extends ElementCard{


	public KeyCard(BaseSection cardContext) {
		super(cardContext);

	}

	@Override
	public SpineActor createActor() {
		return AssetCache.getInstance().musicCache.obtain("game/eleKey", 1.0f);
	}

	@Override
	public List<ElementType> getBaseElementTypes() {
		return ElementUtils.listOf(ElementType.eleKey);
	}

	@Override
	public List<ElementType> getPendingElementTypes() {
		return ElementUtils.listOf(ElementType.eleKey);
	}

	@Override
	public ElementCard copy() {
		ElementCard ele = new KeyCard(cardContext);
		ele.init();
		ele.animated=animated;
		// Gives the copy a new eleKey list instead of sharing this card's elementTypes.
		ele.elementTypes = getBaseElementTypes();
		return ele;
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
