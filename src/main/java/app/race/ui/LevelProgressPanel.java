/*
 * A race panel on ChipsManager data. onAction adds elapsedTime, cut to int, to the e preference
 * and flushes it. refresh shows d plus e against getReward for c + 1, on numLabel and the progress
 * bar, with elapsedTime on addNumLabel.
 */
package app.race.ui;

import chips.ChipsManager;
import com.lorrolix.common.scene2d.ui.actors.ProgressBar;
import preferences.IntPreference;

public final class LevelProgressPanel extends RacePanel {
    public ProgressBar progressBar;

    public LevelProgressPanel(String str) {
        super(str);
    }

    @Override
    public final void onAction() {
        IntPreference intPreference = (IntPreference) ChipsManager.getInstance().data.e;
        intPreference.add((int) this.elapsedTime);
        intPreference.flush();
    }

    @Override
    public final void refresh() {
        // For example, d 4 and e 6 against a reward of 12 show 10/12, with the bar at 10 of 12.
        int i = ((IntPreference) ChipsManager.getInstance().data.d).value + ((IntPreference) ChipsManager.getInstance().data.e).value;
        ChipsManager instance = ChipsManager.getInstance();
        int reward = instance.getReward(((IntPreference) instance.data.c).value + 1);
        this.addNumLabel.setText("" + this.elapsedTime);
        this.numLabel.setText(i + "/" + reward);
        this.progressBar.setTotalProgress(reward);
        this.progressBar.setCurrentProgress(i);
    }

    @Override
    public final void initUI() {
        super.initUI();
        this.progressBar = (ProgressBar) findActor("progressBar");
    }
}
