package app.assettypes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

/**
 * A texture whose image was unmasked by PixmapDecipher (atlas pages of Texture, Spine and particle assets).
 */
public class PlainTexture extends Texture {
	public PlainTexture(TextureData data) {
		super(data);
	}
}
