package model;

import java.util.HashMap;

/**
 * One entry of a resources.xml group: its type (Texture, Spine, UI, ...), its path, whether the
 * group's unload drops it, and all of the entry's attributes.
 */
public final class AssetTask {
	public String type;
	public String path;
	public boolean unload;
	public HashMap<String, Object> attributes;
}
