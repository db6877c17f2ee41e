/*
 * Resumes the login chain once the platform login reports back. On success the social user goes
 * into the shared params and the next step runs. On failure the platform's own message is copied
 * into params, logout is requested and the chain fails.
 */
package app.login;

import chain.ActionQueue;
import app.media.LogUtil;

import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import login.LoginHandler;

import java.util.Map;

public final class SocializeUserCallback implements LorroLixCallback {
	public final Map map;
	public final ActionQueue chain;

	public SocializeUserCallback(Map map, ActionQueue chain) {
		this.map = map;
		this.chain = chain;
	}

	@Override
    public final void callback(LorroLixCallback.CallbackData callbackData) {
		ActionQueue queue;
		if (callbackData.result) {
			SocializeUser user = (SocializeUser)callbackData.data;
			this.map.put("socializeUser", user);
			LogUtil.logInfo("GetSocializeUserHandler.handle() - success, user" + user);
			queue = this.chain;
			queue.next(this.map);
		} else {
			LogUtil.logInfo("GetSocializeUserHandler.handle()- error, callbackData=" + callbackData);
			this.map.put("result", false);
			// Forwards the platform's message, such as the login-failed key, rather than a fixed
			// one.
			this.map.put("msg", callbackData.msg);
			Object loginService = LorroLix.loginService;
			((LoginHandler)loginService).requestLogout();
			queue = this.chain;
			queue.fail(this.map);
		}

	}
}
