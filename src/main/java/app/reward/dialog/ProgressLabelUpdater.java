/*
 * Runs after the progress bar animation. It shows the new star count out of five and, once the
 * count reaches five, dispatches the daily double-cash reward.
 */
package app.reward.dialog;

import app.model.RewardUtils;
import app.pass.PassRewardDispatcher;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

// 일일 진행 라벨 업데이트
public final class ProgressLabelUpdater implements Runnable {
    public final LlkSuccessDialog owner;
    /**
     * The count is captured when the action is built, not read again at run time.
     */
    public final int stars;

    public ProgressLabelUpdater(LlkSuccessDialog owner, int stars) {
        this.owner = owner;
        this.stars = stars;
    }

    // 진행 라벨을 업데이트하고 5/5이면 일일 보상 지급
    @Override
    public final void run() {
        Label label = this.owner.ui.progressLabel;
        int stars = this.stars;
        label.setText(stars + "/5");

        // The check uses >=, so a count above 5 still grants the reward.
        if (stars >= 5) {
            PassRewardDispatcher.dispatch(RewardUtils.getDoubleCashRewards(), "vstring/title_daily_reward", null);
        }
    }
}
