package de.tomgrill.gdxfacebook.core;

/** Stand-in for gdx-facebook (no registry serves it as a jar): a local test account signs in. */
public interface GDXFacebookCallback {
	void onSuccess(Result result);

	void onError(GDXFacebookError error);

	void onFail(Throwable t);

	void onCancel();
}
