/*
 * Card that holds four element types instead of two. setElementTypes stores the list through the
 * parent. For exactly four types it then writes each type's image into slots type1 to type4 of the
 * actor; a list of any other size is stored but shows no images. The accessors index that list
 * directly and throw when it is too short.
 */
package app.card;

import app.asset.AssetCache;

import model.BaseSection;

import spine.SpineHelper;

import cn.lorrolix.domino.entity.ElementType;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import java.util.List;

public final class BigElement extends SwitchConverterElement {
   public BigElement(BaseSection section) {
      super(section);
   }

   @Override
   public final void setElementTypes(List<ElementType> types) {
      // The parent's two-slot update is skipped for a four-item list because it requires size 2.
      super.setElementTypes(types);
      if (types != null && types.size() == 4) {
         ElementType firstType = types.get(0);
         ElementType secondType = types.get(1);
         ElementType thirdType = types.get(2);
         ElementType fourthType = types.get(3);
         SpineHelper.setSlotImage(this.actor, "type1", firstType.imageName);
         SpineHelper.setSlotImage(this.actor, "type2", secondType.imageName);
         SpineHelper.setSlotImage(this.actor, "type3", thirdType.imageName);
         SpineHelper.setSlotImage(this.actor, "type4", fourthType.imageName);
      }

   }

   @Override
   public final ElementType firstType() {
      return this.elementTypes.get(0);
   }

   @Override
   public final ElementType secondType() {
      return this.elementTypes.get(1);
   }

   public final ElementType thirdType() {
      return this.elementTypes.get(2);
   }

   public final ElementType fourthType() {
      return this.elementTypes.get(3);
   }

   @Override
   public final ElementCard copy() {
      // init runs before the types are set, and the copy shares the same list object, so its slots
      // show the same four images.
      BigElement copy = new BigElement(this.cardContext);
      copy.init();
      copy.animated = this.animated;
      copy.setElementTypes(this.elementTypes);
      return copy;
   }

   @Override
   public final float getCardHeight() {
      // The fixed size of 182 by 168 replaces the parent's card dimensions.
      return 168.0F;
   }

   @Override
   public final float getCardWidth() {
      return 182.0F;
   }

   @Override
   public final SpineActor createActor() {
      return AssetCache.getInstance().musicCache.obtain("game/eleBig", 1.0F);
   }
}
