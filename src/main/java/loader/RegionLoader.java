package loader;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Finds a texture region by name, or null (UiFactory's source of regions).
 */
public interface RegionLoader {
	TextureRegion getRegion(String name);
}
