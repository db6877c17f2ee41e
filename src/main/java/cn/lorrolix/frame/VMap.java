package cn.lorrolix.frame;

import java.util.HashMap;

/** The parameters handed to a screen or a page, filled with chained set calls. */
public class VMap extends HashMap<String, Object> {

	public VMap set(String key, Object value) {
		put(key, value);
		return this;
	}
}
