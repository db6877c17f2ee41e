package app.assettypes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

/**
 * A stand-alone texture unmasked by PixmapDecipher.
 */
public class ImageTexture extends Texture {
	public ImageTexture(TextureData data) {
		super(data);
	}
}
