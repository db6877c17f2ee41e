/*
 * Undoes what the continue listener did on click: it shows the owning dialog's ad button again and
 * re-enables touch on the dialog.
 */
package lanletra;

import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;

public final class ShowButtonRunnable implements Runnable {

    private final ContinueButtonListener listener;

    public ShowButtonRunnable(ContinueButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ContinueButtonListener listener = this.listener;
        ((IconTextImageButton) listener.owner.ui.btnAd).setVisible(true);
        listener.owner.setCanTouch(true);
    }
}
