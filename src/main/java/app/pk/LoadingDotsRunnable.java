/*
 * Animates a trailing ellipsis on the matching dialog: each run advances its shared pendingCount
 * and shows matchLabelPath followed by zero to three dots.
 */
package app.pk;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class LoadingDotsRunnable implements Runnable {
    public final PkMatchingDialog dialog;

    public LoadingDotsRunnable(PkMatchingDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        ++this.dialog.pendingCount;
        // Counts 1, 2, 3, 4, 5 give ".", "..", "...", "" and "." again.
        int dots = this.dialog.pendingCount % 4;
        if (dots == 0) {
            this.dialog.statusText = "";
        } else if (dots == 1) {
            this.dialog.statusText = ".";
        } else if (dots == 2) {
            this.dialog.statusText = "..";
        } else if (dots == 3) {
            this.dialog.statusText = "...";
        }

        ((Label) this.dialog.ui.f).setText(this.dialog.matchLabelPath + this.dialog.statusText);
    }
}
