package de.tomgrill.gdxfacebook.core;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for gdx-facebook (no registry serves it as a jar): a local test account signs in. */
public class GDXFacebookGraphRequest {
	String node;
	boolean useCurrentAccessToken;
	final Map<String, String> fields = new HashMap<>();

	public GDXFacebookGraphRequest setNode(String node) {
		this.node = node;
		return this;
	}

	public GDXFacebookGraphRequest useCurrentAccessToken() {
		this.useCurrentAccessToken = true;
		return this;
	}

	public GDXFacebookGraphRequest putField(String key, String value) {
		fields.put(key, value);
		return this;
	}
}
