package loading;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * What the phase loaders have queued: the paths (groups, folders) loading and loaded, and the
 * asset paths each one queued, which ResourceLoader.unloadGroup unloads.
 */
public final class LoadTracker {
	public HashSet<String> loading;
	public HashSet<String> loaded;
	public HashMap<String, Set<String>> dependencies;
}
