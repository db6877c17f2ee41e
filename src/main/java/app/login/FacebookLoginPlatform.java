/*
 * Starts a Facebook sign-in with email and public-profile read permissions and hands the outcome
 * to a sign-in callback, which then fetches the user profile. The facebook field must be assigned
 * before login or signOut is called.
 */
package app.login;

import app.platform.FacebookPlatform;

import com.badlogic.gdx.utils.Array;
import com.lorrolix.common.LorroLixCallback;

import de.tomgrill.gdxfacebook.core.GDXFacebook;
import de.tomgrill.gdxfacebook.core.SignInMode;

public final class FacebookLoginPlatform implements FacebookPlatform {
	public GDXFacebook facebook;

	@Override
	public final boolean handleResult(int requestCode, int resultCode, Object data) {
		return false;
	}

	@Override
	public final void signOut() {
		this.facebook.signOut(false);
	}

	@Override
	public final void login(SocializeUserCallback callback) {
		Array<String> permissions = new Array<>();
		permissions.add("email");
		permissions.add("public_profile");
		LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
		// Starts as a failure; the sign-in callback's error paths report it with the result still
		// false.
		callbackData.result = false;
		callbackData.msg = "vstring/msg_login_failed";
		SignInMode mode = SignInMode.READ;
		FacebookSignInCallback signInCallback = new FacebookSignInCallback(this, callback, callbackData);
		this.facebook.signIn(mode, permissions, signInCallback);
	}
}
