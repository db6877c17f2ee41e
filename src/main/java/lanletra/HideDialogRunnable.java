/*
 * When run, hides the dialog that owns the given continue listener, passing that dialog's close
 * callback to hide.
 */
package lanletra;

public final class HideDialogRunnable implements Runnable {

    private final ContinueButtonListener listener;

    public HideDialogRunnable(ContinueButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        LanleTraDialog dialog = this.listener.owner;
        // onClose is read at run time, so a callback assigned after construction is still used.
        dialog.hide(this.listener.owner.onClose);
    }
}
