/*
 * Once the server call returns, records the VIP flag that was sent into the local VIP store,
 * whatever the reply says.
 */
package app.login;

import app.api.Callback;
import app.daily.VipManager;
import app.media.LogUtil;
import storage.PreferenceStore;

public final class VipSyncCallback implements Callback {
	public final int subscriptionVip;

	public VipSyncCallback(int subscriptionVip) {
		this.subscriptionVip = subscriptionVip;
	}

	@Override
	public final void callback(Callback.CallbackData callbackData) {
		VipManager vipManager = VipManager.getInstance();
		PreferenceStore store = vipManager.settings;
		int vip = this.subscriptionVip;
		store.putInt(vip, "vip", true);
		LogUtil.logDebug("ProcessVipHandler.setVip() - finished,result=" + callbackData + ",subscriptionVip=" + vip);
	}
}
