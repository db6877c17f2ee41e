/*
 * Two-type element card that may also carry a switch and a converter overlay, each created from
 * the section's properties. initProperties builds a SwitchState for a switchs property, with its
 * direction parsed as an int, and another for converters. setupActor then adds a centred spine
 * actor for each state that exists. Flip and back animations drive the overlays along with the
 * card. playJump moves each overlay to the stage, plays its explode animation and clears its
 * state. While a switch is present, getElementTypes hides one of the two types.
 */
package app.card;

import app.asset.AssetCache;


import app.dash.DispatchRunnable;

import app.media.ActorUtils;

import model.BaseSection;

import spine.SpineHelper;

import app.state.SwitchState;

import cn.lorrolix.domino.entity.ElementType;

import com.android.billingclient.api.StepEndRunnable;
import com.badlogic.gdx.math.Vector2;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SwitchConverterElement extends ElementCard {
   public SpineActor converterActor;
   /**
    * Non-null only while a converter is attached; playJump sets it to null.
    */
   public SwitchState converterState;
   public SpineActor switchActor;
   /**
    * Direction 1 hides the first type, and 2 hides the second and selects the down animations. Any
    * other value hides nothing and uses the up animations.
    */
   public SwitchState switchState;

   public SwitchConverterElement(BaseSection section) {
      super(section);
   }

   @Override
   public void setElementTypes(List<ElementType> types) {
      this.elementTypes = types;
      // Slot images are set only for exactly two types; lists of other sizes are stored without
      // touching the actor.
      if (types != null && types.size() == 2) {
         ElementType firstType = types.get(0);
         ElementType secondType = types.get(1);
         SpineHelper.setSlotImage(this.actor, "type1", firstType.imageName);
         SpineHelper.setSlotImage(this.actor, "type2", secondType.imageName);
      }

   }

   public ElementType firstType() {
      return this.elementTypes.get(0);
   }

   public ElementType secondType() {
      return this.elementTypes.get(1);
   }

   @Override
   public ElementCard copy() {
      SwitchConverterElement copy = new SwitchConverterElement(this.cardContext);
      copy.init();
      SwitchState copyState = copy.switchState;
      // The direction is copied only when both cards have a switch state after init; the converter
      // state is left as init produced it.
      if (copyState != null) {
         SwitchState ownState = this.switchState;
         if (ownState != null) {
            copyState.direction = ownState.direction;
         }
      }

      copy.animated = this.animated;
      copy.setElementTypes(this.elementTypes);
      return copy;
   }

   @Override
   public final void initProperties() {
      BaseSection section = this.cardContext;
      String switches = section.getProperty("switchs");
      if (switches != null) {
         // For example, switchs "2" gives direction 2, so the second type is hidden and the down
         // animations play.
         int direction = AppUtils.toInt(switches);
         SwitchState state = new SwitchState();
         state.direction = direction;
         this.switchState = state;
      }

      if (section.getProperty("converters") != null) {
         this.converterState = new SwitchState();
      }

   }

   @Override
   public final void playBackAnimation() {
      super.playBackAnimation();
      SpineActor switchActor = this.switchActor;
      if (switchActor != null) {
         String flipName;
         if (this.switchState.direction == 2) {
            flipName = "flipBackDown";
         } else {
            flipName = "flipBackUp";
         }

         switchActor.setAnimation(0, flipName, false, false);
         this.switchActor.addAnimation(0, "back", true, 0.0F);
      }

      if (this.converterState != null) {
         // converterActor is assigned only in setupActor, so this requires setupActor to have run
         // while converterState was set.
         this.converterActor.setAnimation("back", true);
      }

   }

   @Override
   public final void playFlipAnimation() {
      super.playFlipAnimation();
      SpineActor switchActor = this.switchActor;
      if (switchActor != null) {
         String flipName;
         String idleName;
         if (this.switchState.direction == 2) {
            flipName = "flipDown";
            idleName = "idleDown";
         } else {
            flipName = "flipUp";
            idleName = "idleUp";
         }

         switchActor.setAnimation(0, flipName, false, false);
         this.switchActor.addAnimation(0, idleName, true, 0.0F);
      }

      if (this.converterState != null) {
         this.converterActor.setAnimation(0, "flip", false, false);
         this.converterActor.addAnimation(0, "idle", true, 0.0F);
      }

   }

   @Override
   public void playJump(float delay) {
      super.playJump(delay);
      if (this.switchState != null) {
         // The overlay position is converted to stage coordinates before re-parenting to the
         // stage, so the explode starts where the overlay was drawn.
         Vector2 switchPosition = this.switchActor.localToStageCoordinates(new Vector2());
         this.switchActor.setPosition(switchPosition.x, switchPosition.y);
         this.getStage().addActor(this.switchActor);
         this.switchActor.setAnimation(0, "explode", false, false, new StepEndRunnable(12, this));
         // With switchState cleared, getElementTypes returns the full stored list from then on.
         this.switchState = null;
      }

      if (this.converterState != null) {
         Vector2 converterPosition = this.converterActor.localToStageCoordinates(new Vector2());
         this.converterActor.setPosition(converterPosition.x, converterPosition.y);
         this.getStage().addActor(this.converterActor);
         this.converterActor.setAnimation(0, "explode", false, false, new DispatchRunnable(9, this));
         this.converterState = null;
      }

   }

   @Override
   public final List<ElementType> getElementTypes() {
      if (this.switchState != null) {
         // This works on a copy, so the stored list keeps both types; for [A, B] with direction 1
         // it returns [B]. If both types are equal, either direction removes the first occurrence.
         ArrayList<ElementType> types = new ArrayList<>(this.elementTypes);
         int direction = this.switchState.direction;
         if (direction == 1) {
            types.remove(this.firstType());
         } else if (direction == 2) {
            types.remove(this.secondType());
         }

         return types;
      } else {
         return this.elementTypes;
      }
   }

   @Override
   public final void setupActor() {
      super.setupActor();
      if (this.switchState != null) {
         // Overlays start on their looping back animation and are added as children, so they move
         // with the card until playJump detaches them.
         SpineActor switchActor = AssetCache.getInstance().musicCache.obtain("game/switch", 1.0F);
         this.switchActor = switchActor;
         switchActor.setAnimation("back", true);
         this.addActor(this.switchActor);
         ActorUtils.centerInParent(this.switchActor);
      }

      if (this.converterState != null) {
         SpineActor converterActor = AssetCache.getInstance().musicCache.obtain("game/converter", 1.0F);
         this.converterActor = converterActor;
         converterActor.setAnimation("back", true);
         this.addActor(this.converterActor);
         ActorUtils.centerInParent(this.converterActor);
      }

   }

   @Override
   public SpineActor createActor() {
      return AssetCache.getInstance().musicCache.obtain("game/ele", 1.0F);
   }
}
