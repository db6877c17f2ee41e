/*
 * Each run advances the page's counter and shows the subtitle followed by zero to three dots, so
 * repeated runs animate a waiting indicator.
 */
package app.shop;

public final class DotsAnimator implements Runnable {
    public final PartyPage page;

    public DotsAnimator(PartyPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        PartyPage target = this.page;
        // cycles the trailing dots: "", ".", "..", "..."
        int dots = ++target.selectedIndex % 4;
        // Example: counter 6 becomes 7, and 7 % 4 = 3 gives "...".
        if (dots == 0) {
            target.titleText = "";
        } else if (dots == 1) {
            target.titleText = ".";
        } else if (dots == 2) {
            target.titleText = "..";
        } else if (dots == 3) {
            target.titleText = "...";
        }

        target.ui.titleLabel.setText(target.subtitle + target.titleText);
    }
}
