package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.JsonValue;

/** Stand-in for gdx-facebook (no registry serves it as a jar): a local test account signs in. */
public class JsonResult implements Result {
	private final JsonValue json;

	public JsonResult(JsonValue json) {
		this.json = json;
	}

	public JsonValue getJsonValue() {
		return json;
	}
}
