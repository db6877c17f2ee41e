/*
 * Handles a click on a producer slot in the help book: if the level lists the producer's code
 * among its blockers, the owner dialog shows that producer; otherwise a "merge/ItemShark" effect
 * plays and nothing opens.
 */
package app.merge.dialog;

import app.audio.ButtonSound;
import app.event.ActorEventUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class PanelSlotClickListener extends ClickListener {

    public final HelpBookDialog.ProducerHelpItem holder;

    public PanelSlotClickListener(HelpBookDialog.ProducerHelpItem holder) {
        this.holder = holder;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        if(holder.owner.levelData.blockers.contains(holder.producer.code)){
            holder.owner.showProducer(holder.producer);
        }else{
            ActorEventUtils.play((Image) holder.views.c, "merge/ItemShark");
        }
    };

}
