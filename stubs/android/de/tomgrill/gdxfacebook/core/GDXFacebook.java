package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

/** Stand-in for gdx-facebook (no registry serves it as a jar): a local test account signs in. */
public class GDXFacebook {
	private GDXFacebookAccessToken accessToken;

	public GDXFacebookAccessToken getAccessToken() {
		return accessToken;
	}

	public boolean isSignedIn() {
		return accessToken != null;
	}

	/** Signs the local test account in with the permissions asked for. */
	public void signIn(SignInMode mode, Array<String> permissions, GDXFacebookCallback callback) {
		accessToken = new GDXFacebookAccessToken("local-" + mode + "-" + permissions.toString(","),
				System.currentTimeMillis() + 3600000L);
		callback.onSuccess(new SignInResult(accessToken));
	}

	public void signOut(boolean keepSessionData) {
		accessToken = null;
	}

	/** Answers the "me" node with the test account's profile, limited to the fields asked for. */
	public void graph(GDXFacebookGraphRequest request, GDXFacebookCallback callback) {
		if (request.useCurrentAccessToken && accessToken == null) {
			callback.onError(new GDXFacebookError("not signed in"));
			return;
		}
		if (!"me".equals(request.node)) {
			callback.onError(new GDXFacebookError("unknown node " + request.node));
			return;
		}
		JsonValue profile = new JsonValue(JsonValue.ValueType.object);
		String fields = request.fields.get("fields");
		String[][] values = { { "id", "local-test-user" }, { "name", "Test Player" }, { "first_name", "Test" },
				{ "last_name", "Player" }, { "gender", "" } };
		for (String[] v : values) {
			if (fields == null || ("," + fields + ",").contains("," + v[0] + ",")) {
				profile.addChild(v[0], new JsonValue(v[1]));
			}
		}
		callback.onSuccess(new JsonResult(profile));
	}
}
