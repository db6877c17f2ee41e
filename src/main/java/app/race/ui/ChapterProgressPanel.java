/*
 * A race panel for PassManager progress. refresh adds pass and addPass and shows the sum against
 * the requirement for the next level, level + 1, on the label and the progress bar. onAction adds
 * elapsedTime, cut to int, to addPass and flushes only that preference.
 */
package app.race.ui;

import com.lorrolix.common.scene2d.ui.actors.ProgressBar;
import pass.config.PassManager;
import preferences.IntPreference;

public final class ChapterProgressPanel extends RacePanel {
    public ProgressBar progressBar;

    public ChapterProgressPanel(String str) {
        super(str);
    }

    @Override
    public final void onAction() {
        IntPreference intPreference = PassManager.getInstance().data.addPass;
        intPreference.add((int) this.elapsedTime);
        intPreference.flush();
    }

    @Override
    public final void refresh() {
        int levels = PassManager.getInstance().data.pass.value;
        int addLevels = PassManager.getInstance().data.addPass.value;
        int i = levels + addLevels;
        PassManager instance = PassManager.getInstance();
        int levelRequirement = instance.getLevelRequirement(instance.data.level.value + 1);
        // Unlike the sibling panels, the add label shows the stored addPass rather than
        // elapsedTime.
        this.addNumLabel.setText("" + addLevels);
        // For example, pass 8, addPass 3 and a requirement of 20 show 11/20, with the bar at 11 of
        // 20.
        this.numLabel.setText(i + "/" + levelRequirement);
        this.progressBar.setTotalProgress(levelRequirement);
        this.progressBar.setCurrentProgress(i);
    }

    @Override
    public final void initUI() {
        super.initUI();
        this.progressBar = (ProgressBar) findActor("progressBar");
    }
}
