/*
 * Looks up the server account that matches the social user's channel id. A present, non-empty id
 * starts an asynchronous lookup, and its ServerUserCallback then continues or fails the chain. A
 * missing user or id instead marks params as failed, requests logout and fails the chain at once.
 */
package app.login;

import app.api.ApiConfig;
import chain.ActionQueue;
import chain.ChainHandler;
import app.media.LogUtil;

import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import login.LoginHandler;

import java.util.Map;

public final class GetServerUserHandler extends ChainHandler {
	@Override
	public final void handle(Map<String, Object> params, ActionQueue chain) {
		SocializeUser socializeUser = (SocializeUser)params.get("socializeUser");
		LogUtil.logInfo("GetServerUserHandler.handle() - socializeUser=" + socializeUser);
		// Cleared first so later steps never see a server user left from an earlier pass through
		// the same params.
		params.put("serverUser", null);
		if (socializeUser != null) {
			String channalUserId = socializeUser.getChannalUserId();
			if (channalUserId != null && !"".equals(channalUserId)) {
				ApiConfig.userService.findUserByChannalUserId(channalUserId, new ServerUserCallback(params, chain));
			} else {
				params.put("result", false);
				params.put("msg", "vstring/msg_login_failed");
				((LoginHandler)LorroLix.loginService).requestLogout();
				chain.fail(params);
			}
		} else {
			params.put("result", false);
			params.put("msg", "vstring/msg_login_failed");
			((LoginHandler)LorroLix.loginService).requestLogout();
			chain.fail(params);
		}

	}
}
