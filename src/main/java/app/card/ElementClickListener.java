/*
 * Click listener that logs the board's touch flag and forwards a click to its card's handleTap
 * only when touches are allowed and the board is not busy.
 */
package app.card;

import game.GameState;

import app.media.LogUtil;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ElementClickListener extends ClickListener {
   public final ElementCard owner;

   public ElementClickListener(ElementCard owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      ElementCard card = this.owner;
      StringBuilder message = new StringBuilder("model.isCanTouchDown=");
      message.append(card.board.canTouchDown);
      LogUtil.logDebug(message.toString());
      GameState board = card.board;
      // Clicks arriving while the board is busy or touch is off are dropped, not queued.
      if (board.canTouchDown && !board.busy) {
         card.handleTap();
      }

   }
}
