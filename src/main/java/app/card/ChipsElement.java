/*
 * Activity card that may carry a chip reward, granted when it jumps. onActivated reads the
 * section's chips property, and only the value "1" triggers the reward. That raises the board's
 * chip count and makes the side panel's gift box play open, close, then a looping idle. A chip
 * image then pops at the card's stage centre and flies along an arc into the box. Removing the
 * property afterwards keeps the reward to one grant per section.
 */
package app.card;

import app.asset.AssetCache;

import app.booster3.QueueSwitchPanel;

import app.media.ActorUtils;
import app.media.AudioManager;

import model.BaseSection;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class ChipsElement extends SwitchConverterElement {
   public ChipsElement(BaseSection section) {
      super(section);
   }

   @Override
   public final void onActivated() {
      BaseSection section = this.cardContext;
      if ("1".equals(section.getProperty("chips"))) {
         ++this.board.chipsCollected;
         Stage stage = this.stage.getStage();
         Vector2 position = ActorUtils.getStageCenter(this);
         AudioManager.playSound("game/sound.booster.open");
         SpineActor boosterActor = this.stage.getSidePanel().ui.giftBox;
         boosterActor.setAnimation("open", false);
         boosterActor.addAnimation(0, "close", false, 1.0F);
         boosterActor.addAnimation(0, "idle", true, 0.0F);
         // The target is 40 units above the gift box origin, in stage coordinates because the chip
         // is added to the stage root.
         Vector2 target = boosterActor.localToStageCoordinates(new Vector2(0.0F, 40.0F));
         Actor chip = AssetCache.getInstance().textureCache.createImage("chips/mummy");
         chip.setPosition(position.x, position.y, Align.center);
         chip.setOrigin(Align.center);
         stage.addActor(chip);
         // The chip scales to 3, 1.8, then 2 at 0.1 s each and waits 0.2 s. It then arcs to the
         // target while shrinking to 1 over 0.3 s and is removed.
         chip.addAction(Actions.sequence(Actions.scaleTo(3.0F, 3.0F, 0.1F), Actions.scaleTo(1.8F, 1.8F, 0.1F), Actions.scaleTo(2.0F, 2.0F, 0.1F), Actions.delay(0.2F), Actions.parallel(MyActions.parabolaMoveToAligned(target.x, target.y, 1, -300.0F, 0.3F, Interpolation.pow2In), Actions.scaleTo(1.0F, 1.0F, 0.3F)), Actions.removeActor()));
         section.properties.remove("chips");
      }

   }

   @Override
   public final void playJump(float delay) {
      super.playJump(delay);
      this.onActivated();
   }

   @Override
   public final SpineActor createActor() {
      SpineActor spineActor = AssetCache.getInstance().musicCache.obtain("game/eleActivity", 1.0F);
      spineActor.setSkin("chips");
      return spineActor;
   }
}
