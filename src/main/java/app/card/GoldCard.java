/*
 * A card that always reports a single eleGold type as both its pending and base types, built as a
 * new list on each call. As the current card, it makes handleTap move two-half dominoes whole
 * through animateAway.
 */
package app.card;

import app.asset.AssetCache;

import cn.lorrolix.domino.entity.ElementType;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import model.BaseSection;

import util.ElementUtils;

import java.util.List;

public final class GoldCard extends ElementCard{

	public GoldCard(BaseSection cardContext) {
		super(cardContext);
	}

	@Override
	public List<ElementType> getPendingElementTypes() {
		return ElementUtils.listOf(ElementType.eleGold);
	}

	@Override
	public List<ElementType> getBaseElementTypes() {
		return ElementUtils.listOf(ElementType.eleGold);
	}

	@Override
	public SpineActor createActor() {
		return AssetCache.getInstance().musicCache.obtain("game/eleGoldCard", 1.0f);
	}

	@Override
	public ElementCard copy() {
		ElementCard ele = new GoldCard(cardContext);
		ele.init();
		ele.animated=animated;
		return ele;
	}

}
