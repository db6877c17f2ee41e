/*
 * A square 96 x 96 card that draws its single type's image into the Spine slot "type1" whenever
 * its types are set.
 */
package app.card;

import app.asset.AssetCache;

import cn.lorrolix.domino.entity.ElementType;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import model.BaseSection;

import spine.SpineHelper;

import java.util.List;

public final class SmallCard extends ElementCard{

	public SmallCard(BaseSection boosterContext) {
		super(boosterContext);
	}

	@Override
	public SpineActor createActor() {
		return AssetCache.getInstance().musicCache.obtain("game/eleSmall", 1.0f);
	}

	@Override
	public ElementCard copy() {
		SmallCard ele = new SmallCard(cardContext);
		ele.init();
		ele.animated=animated;
		ele.setElementTypes(elementTypes);
		return ele;
	}

	/**
	 * Only a one-element list updates the slot. For null or longer lists the slot is left as it
	 * was. The actor must already exist, which is why copy calls init before setting the types.
	 */
	@Override
	public void setElementTypes(List<ElementType> elementTypes) {
		super.setElementTypes(elementTypes);
		if(elementTypes!=null && elementTypes.size()==1){
			ElementType elementType = elementTypes.get(0);
			SpineHelper.setSlotImage(actor, "type1", elementType.imageName);
		}
	}

	@Override
	public float getCardHeight() {
		return 96;
	}

	@Override
	public float getCardWidth() {
		return 96;
	}


}
