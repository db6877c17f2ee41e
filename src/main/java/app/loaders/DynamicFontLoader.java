package app.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.HashSet;

import app.text.CjkBitmapFontData;
import app.text.DynamicFont;
import app.text.FreeTypeListener;
import app.text.TextStyle;

/**
 * Creates a DynamicFont whose glyphs the listener (LorroLix.freeListener) renders on demand, one
 * line-high pixmap a character. The asset name is the font's name in the free-font config;
 * appendText holds the characters drawn at once.
 */
public final class DynamicFontLoader extends SynchronousAssetLoader<DynamicFont, DynamicFontLoader.FreeFontLoaderParameter> {
	public DynamicFontLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public DynamicFont load(AssetManager assetManager, String fileName, FileHandle file, FreeFontLoaderParameter parameter) {
		Pixmap probe = parameter.listener.renderText("A", parameter.style);
		int lineHeight = probe.getHeight();
		probe.dispose();
		CjkBitmapFontData data = new CjkBitmapFontData();
		data.lineHeight = data.capHeight = lineHeight;
		data.down = data.ascent = -lineHeight;
		// A font needs a page to start with: a blank one, which the packer's first page replaces.
		Texture blank = new Texture(1, 1, Pixmap.Format.RGBA8888);
		DynamicFont font = new DynamicFont(data, new TextureRegion(blank), false);
		font.fontData = data;
		font.fontSource = parameter.listener;
		font.style = parameter.style;
		font.pageSize = 1024;
		font.minFilter = font.magFilter = Texture.TextureFilter.Linear;
		font.loadedChars = new HashSet();
		font.pendingChars = new Array<>();
		font.glyphOverrides = new HashMap<>();
		font.wordMappings = new Array<>();
		font.charMappings = new Array<>();
		font.sourceText = "";
		font.prepareText(parameter.appendText);
		if (font.getRegion().getTexture() != blank) blank.dispose();
		return font;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, FreeFontLoaderParameter parameter) {
		return null;
	}

	public static final class FreeFontLoaderParameter extends AssetLoaderParameters<DynamicFont> {
		public FreeTypeListener listener;
		public TextStyle style;
		public String appendText;
	}
}
