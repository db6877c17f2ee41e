/*
 * Handles a tab entry's use button: an element, when set, takes precedence and opens in the owner
 * dialog; otherwise a producer opens; with neither set only the click sound plays.
 */
package app.merge.dialog;

import app.audio.ButtonSound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class SlotUseClickListener extends ClickListener {

    public final HelpBookDialog.TabItem holder;

    public SlotUseClickListener(HelpBookDialog.TabItem holder) {
        this.holder = holder;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        if(holder.element!=null){
            holder.owner.showElement(holder.element);
        }else if(holder.producer!=null){
            holder.owner.showProducer(holder.producer);
        }
    }

}
