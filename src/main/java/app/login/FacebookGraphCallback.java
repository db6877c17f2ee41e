/*
 * Receives the Facebook Graph reply for the signed-in user and turns it into a SocializeUser for
 * the login chain. Cancel, error and failure all report the login-failed message in the shared
 * callback data. Success fills in the user, flips the result to true and hands it to the same
 * callback.
 */
package app.login;

import app.media.LogUtil;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.utils.JsonValue;
import com.lorrolix.common.LorroLixCallback;

import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.JsonResult;
import de.tomgrill.gdxfacebook.core.Result;

public final class FacebookGraphCallback implements GDXFacebookCallback {
	public final LorroLixCallback callback;
	public final LorroLixCallback.CallbackData callbackData;

	public FacebookGraphCallback(SocializeUserCallback callback, LorroLixCallback.CallbackData callbackData) {
		this.callback = callback;
		this.callbackData = callbackData;
	}

	@Override
	public final void onCancel() {
		if (this.callback != null) {
			this.callbackData.msg = "vstring/msg_login_failed";
			this.callback.callback(this.callbackData);
		}

	}

	@Override
	public final void onError(GDXFacebookError error) {
		if (this.callback != null) {
			this.callbackData.msg = "vstring/msg_login_failed";
			this.callback.callback(this.callbackData);
		}

	}

	@Override
	public final void onFail(Throwable throwable) {
		if (this.callback != null) {
			this.callbackData.msg = "vstring/msg_login_failed";
			this.callback.callback(this.callbackData);
		}

	}

	@Override
	public final void onSuccess(Result result) {
		// Assumes the Graph reply is a JSON result; missing id, name or gender fields fall back to
		// empty strings.
		JsonValue json = ((JsonResult) result).getJsonValue();
		SocializeUser user = new SocializeUser();
		// Facebook users are tagged with channel code 1, stored as the string "1".
		byte channelCode = 1;
		user.setChannalCode(String.valueOf(channelCode));
		String id = json.getString("id", "");
		String name = json.getString("name", "");
		user.setChannalUserId(id);
		user.setUsername(name);
		user.setDisplayName(name);
		String gender = json.getString("gender", "");
		// Gender mapping: "male" gives 0 and "female" gives 2. Any other value, including an empty
		// one, also gives 0.
		int genderCode;
		if ("male".equalsIgnoreCase(gender)) {
			genderCode = 0;
		} else if ("female".equalsIgnoreCase(gender)) {
			genderCode = 2;
		} else {
			genderCode = 0;
		}

		user.setGender(genderCode);
		LogUtil.logInfo("parseFacebookUser() - user=" + user);
		if (this.callback != null) {
			this.callbackData.result = true;
			this.callbackData.msg = "vstring/msg_login_succeed";
			this.callbackData.data = user;
			this.callback.callback(this.callbackData);
		}

	}
}
