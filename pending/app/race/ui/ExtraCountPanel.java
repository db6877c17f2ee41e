/*
 * A race panel for the extraCount setting. onAction adds elapsedTime, cut to int, to extraCount
 * and saves the settings. refresh shows elapsedTime next to the stored total.
 */
package app.race.ui;

import app.context.GameSettings;

public final class ExtraCountPanel extends RacePanel {
    public ExtraCountPanel(String str) {
        super(str);
    }

    @Override
    public final void onAction() {
        GameSettings.getInstance().settings.extraCount.add((int) this.elapsedTime);
        GameSettings.getInstance().settings.save();
    }

    @Override
    public final void refresh() {
        int i = GameSettings.getInstance().settings.extraCount.value;
        this.addNumLabel.setText("" + this.elapsedTime);
        this.numLabel.setText(i);
    }
}
