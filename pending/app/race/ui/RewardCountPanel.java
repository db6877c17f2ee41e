/*
 * A race panel for the rewardTime setting. onAction adds the full long elapsedTime with no
 * narrowing and saves. refresh shows elapsedTime and the total, both passed through
 * NumberFormatter.abbreviate with argument 7.
 */
package app.race.ui;

import app.context.GameSettings;
import app.daily.NumberFormatter;

public final class RewardCountPanel extends RacePanel {
    public RewardCountPanel(String str) {
        super(str);
    }

    @Override
    public final void onAction() {
        GameSettings.getInstance().settings.rewardTime.add(this.elapsedTime);
        GameSettings.getInstance().settings.save();
    }

    @Override
    public final void refresh() {
        long rewardTime = GameSettings.getInstance().settings.rewardTime.value;
        this.addNumLabel.setText(NumberFormatter.abbreviate(7, this.elapsedTime));
        this.numLabel.setText(NumberFormatter.abbreviate(7, rewardTime));
    }
}
