/*
 * Handles the outcome of the Facebook sign-in step. Cancel, error and failure report login failed
 * to the chain's callback at once. Success requests the user's own profile from the Graph API and
 * lets FacebookGraphCallback finish the login with it. The sign-in callback data is only used on
 * the failure paths, and the Graph step gets its own fresh data initialised as a failure.
 */
package app.login;

import app.media.LogUtil;

import com.lorrolix.common.LorroLixCallback;

import de.tomgrill.gdxfacebook.core.GDXFacebook;
import de.tomgrill.gdxfacebook.core.GDXFacebookAccessToken;
import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.GDXFacebookGraphRequest;
import de.tomgrill.gdxfacebook.core.Result;
import de.tomgrill.gdxfacebook.core.SignInResult;

public final class FacebookSignInCallback implements GDXFacebookCallback {
	public final FacebookLoginPlatform platform;
	public final LorroLixCallback callback;
	public final LorroLixCallback.CallbackData callbackData;

	/**
	 * Takes a SocializeUserCallback, which is why the cast back to that type in onSuccess holds.
	 */
	public FacebookSignInCallback(FacebookLoginPlatform platform, SocializeUserCallback callback, LorroLixCallback.CallbackData callbackData) {
		this.platform = platform;
		this.callback = callback;
		this.callbackData = callbackData;
	}

	@Override
	public final void onCancel() {
		if (this.callback != null) {
			this.callbackData.msg = "vstring/msg_login_failed";
			this.callback.callback(this.callbackData);
		}

		LogUtil.logInfo("login.signIn.onCancel()");
	}

	@Override
	public final void onError(GDXFacebookError error) {
		if (this.callback != null) {
			this.callbackData.msg = "vstring/msg_login_failed";
			this.callback.callback(this.callbackData);
		}

		LogUtil.logError("login.signIn.onError() - error=" + error.getErrorMessage());
	}

	@Override
	public final void onFail(Throwable throwable) {
		if (this.callback != null) {
			this.callbackData.msg = "vstring/msg_login_failed";
			this.callback.callback(this.callbackData);
		}

		LogUtil.logInfo("login.signIn.onFail() -t =" + throwable.getMessage());
	}

	@Override
	public final void onSuccess(Result result) {
		SignInResult signInResult = (SignInResult) result;
		GDXFacebookAccessToken accessToken = signInResult.getAccessToken();
		LogUtil.logInfo("login.signIn.onSuccess() - getExpiresAt=" + accessToken.getExpiresAt());
		GDXFacebook facebook = this.platform.facebook;
		// Asks for the "me" node with the current access token and the listed profile fields, from
		// which FacebookGraphCallback reads id, name and gender.
		GDXFacebookGraphRequest request = new GDXFacebookGraphRequest();
		request.setNode("me");
		request.useCurrentAccessToken();
		request.putField("fields", "id,name,first_name,last_name,gender,picture");
		LorroLixCallback.CallbackData graphData = new LorroLixCallback.CallbackData();
		graphData.result = false;
		graphData.msg = "vstring/msg_login_failed";
		facebook.graph(request, new FacebookGraphCallback((SocializeUserCallback) this.callback, graphData));
	}
}
