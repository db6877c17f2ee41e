/*
 * Handles a click on an element slot in the help book: if the level's bonusTiles contain the
 * element's code, the owner dialog shows that element; otherwise the "merge/ItemShark" effect
 * plays on the slot's lock image and nothing opens.
 */
package app.merge.dialog;

import app.audio.ButtonSound;
import app.event.ActorEventUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.merge.ElementType2;
import level.BoardState;

public final class SlotClickListener
  extends ClickListener {
  public final HelpBookDialog.ElementHelpItem holder;
  
  public SlotClickListener(HelpBookDialog.ElementHelpItem item) {
    holder = item;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    ButtonSound.play();
    HelpBookDialog.ElementHelpItem item = holder;
    BoardState level = item.owner.levelData;
    String code = item.element.code;

    if (level.bonusTiles.contains(code)) {
      ElementType2 element = item.element;
      item.owner.showElement(element);
    } else ActorEventUtils.play((Image) item.views.lock, "merge/ItemShark");
  }
}
