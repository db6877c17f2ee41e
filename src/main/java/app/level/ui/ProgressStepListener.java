/*
 * Per-landing callback for pass points flying into the progress bar. Each landing moves one point
 * from the pending addPass count to pass, advances the bar and the counter by one, and redraws the
 * "value/total" label.
 */
package app.level.ui;

import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

import app.ui.progress.ProgressBarValue;
import app.rank.view.ShopPanel;
import app.ui.effect.FlyEffect;

public final class ProgressStepListener implements FlyEffect.FlyListener {
  public final PassDialog level;
  public final ProgressBarValue counter;

  public ProgressStepListener(PassDialog level, ProgressBarValue counter) {
    this.level = level;
    this.counter = counter;
  }

  @Override
  public void onFlyLanded(int currentCount) {
    PassDialog pr = this.level;
    BaseProgressBar progressBar = pr.ui.progressBar;
    // Adjust progress: add 1
    float current = progressBar.getCurrentProgress() + 1;
    progressBar.setCurrentProgress(current);

    ProgressBarValue pb2 = this.counter;
    pb2.value++;

    pr.passData.pass.add(1);
    pr.passData.addPass.subtract(1);

    ShopPanel shopPanel = pr.ui;
    // For example, a counter of 4 before a landing with a total of 10 shows "5/10"; the total is
    // truncated to an int.
    shopPanel.labelC.setText(pb2.value + "/" + (int) shopPanel.progressBar.getTotalProgress());
  }
}
