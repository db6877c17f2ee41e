package app.lottery3;

import app.model.RewardItem2;
import app.producer.SpacerPanel;
import cn.lorrolix.reward.RewardType;

/**
 * The attack's reward step: once the hit target has shown its cash, the reward dialog of the
 * given level offers the lucky value; closing it runs the callback.
 */
public final class AttackRewardRunnable implements Runnable {
	public final AttackMainDialog dialog;
	public final SpacerPanel target;
	public final Runnable callback;
	public final int rewardLevel;

	public AttackRewardRunnable(AttackMainDialog dialog, SpacerPanel target, Runnable callback, int rewardLevel) {
		this.dialog = dialog;
		this.target = target;
		this.callback = callback;
		this.rewardLevel = rewardLevel;
	}

	@Override
	public void run() {
		RewardItem2 reward = new RewardItem2(RewardType.cash, dialog.luckyValue);
		AttackRewardDialog rewardDialog = new AttackRewardDialog(rewardLevel, reward, dialog.multiple);
		((AttackRewardDialog) rewardDialog.build()).setCloseCallback(callback);
	}
}
