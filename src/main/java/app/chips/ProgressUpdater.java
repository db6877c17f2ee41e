/*
 * Runs once for each flying item that lands. It moves the progress bar and the counter up by one,
 * adds one to preference slot d, subtracts one from slot e, and rewrites the label as
 * "count/total".
 */
package app.chips;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.ProgressBar;

import app.ui.effect.FlyEffect;
import app.ui.progress.ProgressBarValue;
import preferences.IntPreference;

public final class ProgressUpdater implements FlyEffect.FlyListener {
    public final ChipsMainDialog game;
    public final ProgressBar progressBar;
    public final ProgressBarValue counter;
    public final Label label;

    public ProgressUpdater(ChipsMainDialog game, ProgressBar progressBar, ProgressBarValue counter, Label label) {
        this.game = game;
        this.progressBar = progressBar;
        this.counter = counter;
        this.label = label;
    }

    @Override
    public final void onFlyLanded(int index) {
        ProgressBar bar = this.progressBar;
        // The bar and the counter are raised separately, so they must start at the same value for
        // the label to match the bar.
        bar.setCurrentProgress(bar.getCurrentProgress() + 1.0f);

        ProgressBarValue counter = this.counter;
        int count = counter.value + 1;
        counter.value = count;

        ChipsMainDialog game = this.game;
        IntPreference state = (IntPreference) game.chipState.d;
        state.add(1);

        IntPreference earned = (IntPreference) game.chipState.e;
        earned.subtract(1);

        // The total is cast to int, so a counter of 4 with a total of 10.0 gives "5/10".
        String progress = count + "/" + (int) bar.getTotalProgress();
        this.label.setText(progress);
    }
}
