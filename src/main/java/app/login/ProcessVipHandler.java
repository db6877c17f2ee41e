/*
 * Pushes the local VIP flag to the server for a logged-in user.
 */
package app.login;

import app.api.ApiConfig;
import chain.ActionQueue;
import chain.ChainHandler;
import app.daily.VipManager;
import app.media.LogUtil;
import app.context.GameSettings;

import java.util.Map;

public final class ProcessVipHandler extends ChainHandler {
	@Override
	public final void handle(Map<String, Object> params, ActionQueue chain) {
		LogUtil.logInfo("ProcessVipHandler.handle() - params=" + params);
		GameSettings gameSettings = GameSettings.getInstance();
		int userId = gameSettings.settings.userId.value;
		// Users without a positive id are skipped. The server call is asynchronous, and the chain
		// moves on at once without waiting for VipSyncCallback.
		if (userId > 0) {
			VipManager.getInstance();
			int subscriptionVip = VipManager.getVipFlag();
			LogUtil.logDebug("ProcessVipHandler.syncVip() - subscriptionVip=" + subscriptionVip);
			ApiConfig.userService.setVip(userId, subscriptionVip, new VipSyncCallback(subscriptionVip));
		}

		chain.next(params);
	}
}
