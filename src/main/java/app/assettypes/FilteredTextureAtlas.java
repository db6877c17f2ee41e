package app.assettypes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * An atlas whose pages are PlainTextures (image/NAME.atlas, and the atlases of Spine skeletons and particles).
 */
public class FilteredTextureAtlas extends TextureAtlas {
	public FilteredTextureAtlas(TextureAtlasData data) {
		super(data);
	}
}
