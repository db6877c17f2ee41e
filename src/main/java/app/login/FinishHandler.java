/*
 * Last step of the login chain: converts params into callback data for the caller's callback and
 * does not continue the chain.
 */
package app.login;

import chain.ActionQueue;
import chain.ChainHandler;
import app.media.LogUtil;

import com.lorrolix.common.LorroLixCallback;

import java.util.Map;

public final class FinishHandler extends ChainHandler {
	@Override
	public final void handle(Map<String, Object> params, ActionQueue chain) {
		LogUtil.logInfo("FinishHandler.handle() - params=" + params + ",chain=" + chain);
		LorroLixCallback callback = (LorroLixCallback) params.get("callback");
		if (callback != null) {
			LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
			// Requires params to already hold both result and msg.
			callbackData.result = (Boolean) params.get("result");
			callbackData.msg = params.get("msg").toString();
			callbackData.data = params;
			callback.callback(callbackData);
		}

	}
}
