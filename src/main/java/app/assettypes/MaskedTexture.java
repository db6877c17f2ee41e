package app.assettypes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

/**
 * A stand-alone texture (type TextureImage), its alpha taken from a mask image.
 */
public class MaskedTexture extends Texture {
	public MaskedTexture(TextureData data) {
		super(data);
	}
}
