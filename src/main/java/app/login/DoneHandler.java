/*
 * Final success step of the login chain: marks params as succeeded, records which login platform,
 * if any, the login service holds, and passes params on.
 */
package app.login;

import chain.ActionQueue;
import chain.ChainHandler;
import app.media.LogUtil;
import app.context.GameSettings;

import com.lorrolix.common.LorroLix;

import login.LoginHandler;

import preferences.StringPreference;

import java.util.Map;

public final class DoneHandler extends ChainHandler {
	@Override
	public final void handle(Map<String, Object> params, final ActionQueue chain) {
		LogUtil.logInfo("DoneHandler.handle() - params=" + params + ",chain=" + chain);
		params.put("result", true);
		params.put("msg", "Success!");
		GameSettings gameSettings = GameSettings.getInstance();
		LorroLix.LoginPlatform platform = ((LoginHandler) LorroLix.loginService).platform;
		String code = null;
		if (platform != null) {
			code = platform.code;
		}

		// A platform code is saved in the preference. With no platform or a null code the stored
		// entry is removed, so no earlier platform stays recorded.
		StringPreference loginPlatform = gameSettings.settings.loginPlatform;
		if (code != null) {
			loginPlatform.setValue(code);
		} else {
			loginPlatform.store.remove(loginPlatform.key, false);
		}

		chain.next(params);
	}
}
