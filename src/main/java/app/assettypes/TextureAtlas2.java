package app.assettypes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * An atlas whose pages are FormatTextures.
 */
public class TextureAtlas2 extends TextureAtlas {
	public TextureAtlas2(TextureAtlasData data) {
		super(data);
	}
}
