/*
 * Handles a click on a ticket row's buy button, paying with cash rather than coins. With enough
 * cash it locks the dialog and flies a cash actor from the second panel's icon to the button's
 * icon. BuyBoosterRunnable runs as the flight starts, and HideAfterTouchRunnable runs one second
 * later. Otherwise it slides the dialog out and opens a BuyDialog.
 */
package app.booster;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;

import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import app.media.ActorUtils;
import app.media.AudioManager;

public final class CashBuyListener extends ClickListener {

    public final BuyTicketDialog.TicketItem owner;

    public CashBuyListener(BuyTicketDialog.TicketItem owner) {
        this.owner = owner;
    }

    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();

        BuyTicketDialog.TicketItem t = owner;
        long price = t.ticket.price;
        long cash = GameSettings.getInstance().settings.cash.value;
        BuyTicketDialog dialog = t.dialog;
        if (cash >= price) {
            dialog.setCanTouch(false);
            // The row's view button is cast to IconTextImageButton so its icon can serve as the
            // flight target.
            Actor buyActor = ((IconTextImageButton) t.view.b).getIcon();
            // Because this action is first in the sequence, the purchase is applied when the
            // flight starts rather than when it lands.
            RunnableAction runnableAddCoin = Actions.run(new BuyBoosterRunnable(t));
            AudioManager.playSound("common/sound.buy.success");
            Actor costActor = GameUtils.getActor("flyCash");
            Vector2 startPos = dialog.secondPanel.getIconPosition();
            costActor.setPosition(startPos.x, startPos.y, Align.center);
            ActorUtils.prepare(costActor);
            t.getStage().addActor(costActor);
            Vector2 endPos = buyActor.localToStageCoordinates(new Vector2(buyActor.getWidth() / 2.0F, buyActor.getHeight() / 2.0F));
            costActor.addAction(Actions.sequence(runnableAddCoin, Actions.moveToAligned(endPos.x, endPos.y, Align.center, 0.6f, Interpolation.exp5), Actions.removeActor()));
            // Runs on the row one second later, after the 0.6 second flight, to restore touch and
            // hide the dialog.
            t.addAction(Actions.delay(1.0F, Actions.run(new HideAfterTouchRunnable(t))));
        } else {
            // With too little cash, for example 40 against a price of 50, the dialog slides out
            // and a BuyDialog built with 1 gets a close callback that holds this dialog.
            dialog.slideOut();
            ((BuyDialog) new BuyDialog(1).build()).setCloseCallback(new com.google.android.gms.ads.internal.overlay.a_2(2, dialog));
        }
    }
}
