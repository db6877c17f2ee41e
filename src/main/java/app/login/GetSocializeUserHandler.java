/*
 * Asks the configured platform to log in and obtain the social user. The chain resumes from
 * SocializeUserCallback, not from this method, so platform must be set before handle runs.
 */
package app.login;

import chain.ActionQueue;
import chain.ChainHandler;
import app.media.LogUtil;
import app.platform.FacebookPlatform;

import java.util.Map;

public final class GetSocializeUserHandler extends ChainHandler {
	public FacebookPlatform platform;

	@Override
	public final void handle(Map<String, Object> params, ActionQueue chain) {
		LogUtil.logInfo("GetSocializeUserHandler.handle() - params=" + params);
		SocializeUserCallback callback = new SocializeUserCallback(params, chain);
		this.platform.login(callback);
	}
}
