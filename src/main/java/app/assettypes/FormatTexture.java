package app.assettypes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

/**
 * An atlas page of a TextureAtlas2, its alpha taken from a mask image.
 */
public class FormatTexture extends Texture {
	public FormatTexture(TextureData data) {
		super(data);
	}
}
