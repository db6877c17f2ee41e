/*
 * Deferred step of PassDialog.scrollToCurrent that sets the dialog's scroll pane to the
 * precomputed vertical offset.
 */
package app.level.ui;

public final class ScrollToRowRunnable implements Runnable {
    public final PassDialog outer;
    public final float scrollY;

    public ScrollToRowRunnable(PassDialog outer, float scrollY) {
        this.outer = outer;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        outer.scrollPane.setScrollY(scrollY);
    }
}
