/*
 * Fly effect whose flying pieces are "iconPKScore" actors from GameUtils.getActor, one for each
 * reward part.
 */
package app.pk;

import app.barcode.aztec.GameUtils;
import app.ui.effect.FlyEffect;

import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ScoreIconEffect extends FlyEffect {
   public ScoreIconEffect(int count) {
      super(count);
   }

   @Override
   public final Actor createActor() {
      return GameUtils.getActor("iconPKScore");
   }
}
