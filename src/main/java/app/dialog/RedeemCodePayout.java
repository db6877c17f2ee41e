package app.dialog;

import app.dialog.RedeemCodeDialog;
import app.dialog.RedeemSuccessRunnable;
import app.model.RewardUtils;
import cn.lorrolix.reward.RewardType;
import cn.lorrolix.restful.entity.RedeemCode;

/**
 * A redeem code accepted by the server: its coins are paid and the dialog says so.
 */
public final class RedeemCodePayout implements Runnable {
	public final RedeemCodeDialog dialog;
	public final RedeemCode code;

	public RedeemCodePayout(RedeemCodeDialog dialog, RedeemCode code) {
		this.dialog = dialog;
		this.code = code;
	}

	@Override
	public void run() {
		int coins = code.getCoin() == null ? 0 : code.getCoin();
		RewardUtils.grantReward(RewardType.coin, coins);
		new RedeemSuccessRunnable(dialog, coins).run();
	}
}
