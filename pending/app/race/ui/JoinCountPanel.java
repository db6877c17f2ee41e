/*
 * A race panel for the joinCount setting. onAction adds elapsedTime, cut to int, and saves the
 * settings. refresh shows elapsedTime next to the stored total.
 */
package app.race.ui;

import app.context.GameSettings;

public final class JoinCountPanel extends RacePanel {
    public JoinCountPanel(String str) {
        super(str);
    }

    @Override
    public final void onAction() {
        GameSettings.getInstance().settings.joinCount.add((int) this.elapsedTime);
        GameSettings.getInstance().settings.save();
    }

    @Override
    public final void refresh() {
        int i = GameSettings.getInstance().settings.joinCount.value;
        this.addNumLabel.setText("" + this.elapsedTime);
        this.numLabel.setText(i);
    }
}
