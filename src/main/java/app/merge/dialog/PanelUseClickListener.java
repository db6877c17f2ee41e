/*
 * Handles a producer entry's use button: after the click sound it always asks the owner dialog to
 * show that producer, with no condition checked.
 */
package app.merge.dialog;

import app.audio.ButtonSound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class PanelUseClickListener extends ClickListener {

    public final HelpBookDialog.ProducerInfoItem holder;

    public PanelUseClickListener(HelpBookDialog.ProducerInfoItem holder) {
        this.holder = holder;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        holder.owner.showProducer(holder.producer);
    }

}
