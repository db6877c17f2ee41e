/*
 * Card element drawn with skin "3" of the add-moves spine animation. Tapping it does nothing. Its
 * flip plays at most once and then settles into a looping idle animation, both chosen by the
 * card's current rotation.
 */
package app.card;

import app.asset.AssetCache;

import model.BaseSection;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class AddMovesElement extends ElementCard {
   public AddMovesElement(BaseSection section) {
      super(section);
   }

   @Override
   public final ElementCard copy() {
      // The copy inherits the animated flag, so a card that already flipped does not flip again
      // once copied.
      ElementCard copy = new AddMovesElement(this.cardContext);
      copy.init();
      copy.animated = this.animated;
      return copy;
   }

   @Override
   public final SpineActor createActor() {
      SpineActor spineActor = AssetCache.getInstance().musicCache.obtain("game/eleAddMoves", 1.0F);
      spineActor.setSkin("3");
      return spineActor;
   }

   @Override
   public final void handleTap() {
   }

   @Override
   public final void flipOnce() {
      // The animated flag makes repeated calls no-ops after the first flip.
      if (!this.animated) {
         String flipName = this.getFlipAnimationName(this.getRotation());
         String idleName = this.getIdleAnimationName(this.getRotation());
         this.actor.setAnimation(0, flipName, false, false);
         this.actor.addAnimation(0, idleName, true, 0.0F);
         this.animated = true;
      }

   }
}
