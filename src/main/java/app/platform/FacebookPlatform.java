package app.platform;

import app.login.SocializeUserCallback;

import services.LoginResultHandler;

/** A sign-in platform of LoginHandler (Facebook, Play Games). */
public interface FacebookPlatform extends LoginResultHandler {
	void login(SocializeUserCallback callback);

	void signOut();
}
