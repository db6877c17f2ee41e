package services;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Builds actors from UI layouts: a whole layout by its path, or one template (a named top-level
 * element of a loaded layout) by its name. Every call builds a fresh actor tree.
 */
public interface ServiceRegistryApi {
	Group getGroup(String path);

	Group loadGroup(String path);

	Object findObject(String key);

	Actor findActor(String key);
}
