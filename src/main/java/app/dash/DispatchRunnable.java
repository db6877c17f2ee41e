/*
 * Carries an int kind and an untyped payload. run casts payload to the type that kind expects and
 * does one short UI step with it, such as resuming the dash board (kind 0), showing a button
 * again, hiding a dialog or refreshing a widget. A payload of the wrong type for its kind fails
 * with ClassCastException only once run executes.
 */
package app.dash;

import app.barcode.aztec.GameUtils;
import app.booster.ui.WinStreakWidget;
import app.booster3.BoosterView;
import app.card.SwitchConverterElement;
import app.dialog.CommonRewardDialog;
import app.dialog.RedeemCodeDialog;
import app.lottery3.DiggingMatchDialog;
import app.pk.PkMatchingDialog;
import app.resources.LocalizedStrings;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import game.llk.ElementDrop;

public final class DispatchRunnable implements Runnable {
    public final Object payload;
    public final int kind;

    public DispatchRunnable(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Rows are appended before started is set and locked and paused are cleared, so the
            // board resumes with its new rows already in place.
            case 0: {
                final DashController controller = (DashController)this.payload;
                controller.sequence.appendRows();
                final BoardState state = controller.state;
                state.started = true;
                state.locked = false;
                state.paused = false;
                return;
            }
            case 1: {
                final CommonRewardDialog dialog = (CommonRewardDialog)this.payload;
                dialog.views.receiveButton.setVisible(true);
                return;
            }
            case 2: {
                // Shows the submit button again, with a warning carrying the localized message for
                // a repeated code.
                final RedeemCodeDialog dialog2 = (RedeemCodeDialog)this.payload;
                ((TextImageButton) dialog2.ui.submit).setVisible(true);
                GameUtils.showWarningDialog(LocalizedStrings.get("vstring/msg_redeem_code_repeat"));
                return;
            }
            case 3: {
                final Runnable runnable = (Runnable)this.payload;
                // Kind 3 is the only kind that accepts a null payload; then it does nothing.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
            case 4: {
                final BoosterView boosterView = (BoosterView)this.payload;
                // Unlocks the boosters of the model again.
                boosterView.model.boostersLocked = false;
                return;
            }
            case 5: {
                final ElementDrop element = (ElementDrop)this.payload;
                // Centering the origin makes later scaling or rotation of the element turn about
                // its middle.
                element.element.setOrigin(Align.center);
                return;
            }
            case 6: {
                ((WinStreakWidget)this.payload).refresh();
                return;
            }
            case 7: {
                final DiggingMatchDialog dialog3 = (DiggingMatchDialog)this.payload;
                // Hides with the dialog's own doneCallback; kind 8 passes null instead.
                dialog3.hide(dialog3.doneCallback);
                return;
            }
            case 8: {
                ((PkMatchingDialog)this.payload).hide(null);
                return;
            }
            // Any kind outside 0 to 8 is handled as a switch converter card. Its exploded
            // converter is removed and left null.
            default: {
                final SwitchConverterElement cardView = (SwitchConverterElement)this.payload;
                cardView.converterActor.remove();
                cardView.converterActor = null;
                return;
            }
        }
    }
}
