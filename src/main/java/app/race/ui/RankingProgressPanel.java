/*
 * A race panel for RaceManager's current stage. onAction adds one to addLevels, stamps
 * lastPassTime and flushes the race store. refresh shows levels plus addLevels out of 15 on the
 * label and the bar, with a fixed 1 on addNumLabel.
 */
package app.race.ui;

import app.race.model.RaceManager;
import app.race.model.RaceStage;
import com.lorrolix.common.scene2d.ui.actors.ProgressBar;
import app.time.TimeUtil;

public final class RankingProgressPanel extends RacePanel {
    public ProgressBar progressBar;

    public RankingProgressPanel(String str) {
        super(str);
    }

    @Override
    public final void onAction() {
        RaceManager raceManager = RaceManager.getInstance();
        RaceStage currentStage = raceManager.data.currentStage();
        currentStage.addLevels.add(1);
        currentStage.lastPassTime.setValue(TimeUtil.now());
        raceManager.save();
    }

    @Override
    public final void refresh() {
        RaceStage currentStage = RaceManager.getInstance().data.currentStage();
        // Capped at 15, the same threshold RaceStage.isUnlocked uses, though that check reads
        // levels alone. For example, 12 levels plus 5 added show 15/15.
        int min = Math.min(currentStage.levels.value + currentStage.addLevels.value, 15);
        this.addNumLabel.setText(1);
        this.numLabel.setText(min + "/15");
        this.progressBar.setTotalProgress(15.0f);
        this.progressBar.setCurrentProgress(min);
    }

    @Override
    public final void initUI() {
        super.initUI();
        this.progressBar = (ProgressBar) findActor("progressBar");
    }
}
