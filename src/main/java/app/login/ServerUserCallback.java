/*
 * Continues the login chain once the server-user lookup replies. Success stores a non-null server
 * user in the shared params and moves to the next step; a null result still proceeds, leaving the
 * empty entry set earlier. Failure marks params as failed, requests logout and fails the chain.
 */
package app.login;

import app.api.Callback;
import chain.ActionQueue;
import app.media.LogUtil;

import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import login.LoginHandler;

import java.util.Map;

public final class ServerUserCallback implements Callback {
	/**
	 * The params map shared by the steps of the chain; results are written into it.
	 */
	public final Map map;
	public final ActionQueue chain;

	public ServerUserCallback(Map map, ActionQueue chain) {
		this.map = map;
		this.chain = chain;
	}

	@Override
    public final void callback(Callback.CallbackData callbackData) {
		ActionQueue queue;
		if (callbackData.success) {
			SocializeUser serverUser = (SocializeUser)callbackData.data;
			if (serverUser != null) {
				this.map.put("serverUser", serverUser);
			}

			LogUtil.logInfo("GetServerUserHandler.handle() - success, serverUser=" + serverUser);
			queue = this.chain;
			queue.next(this.map);
		} else {
			LogUtil.logInfo("GetServerUserHandler.handle()- error,callbackData=" + callbackData);
			this.map.put("result", false);
			this.map.put("msg", "vstring/msg_login_failed");
			Object loginService = LorroLix.loginService;
			((LoginHandler)loginService).requestLogout();
			queue = this.chain;
			queue.fail(this.map);
		}

	}
}
