/*
 * Builds scene2d UI pieces (drawables, nine-patches, images, labels) from atlas regions and
 * registry fonts, falling back to shared defaults when a name is missing. Every region-based
 * builder goes through getRegion, and the flipped variants through getFlippedRegion. The fallback
 * texture, region and font live on AssetCache's loadQueue object, are created on the first miss
 * and are added to its disposables list, so later misses reuse them.
 */
package app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.lorrolix.common.scene2d.ui.actors.FntLabel;
import com.lorrolix.common.scene2d.ui.actors.GNinePatch;
import com.lorrolix.common.scene2d.ui.actors.GNinePatchDrawable;

import app.asset.AssetCache;
import app.media.LogUtil;
import app.resources.LoadedAssets;
import app.text.DynamicFont;
import loader.AssetLoader;
import loader.RegionLoader;
import region.AssetLoaderStub;

public final class UiFactory
		implements Disposable
{

	public final RegionLoader atlas;
	public final AssetLoader fonts;

	public UiFactory(RegionLoader regionsource, AssetLoaderStub assetloaderstub)
	{
		atlas = regionsource;
		fonts = assetloaderstub;
	}

	/**
	 * Checks the atlas only, so it is false for a missing name even though getRegion would return
	 * the placeholder.
	 */
	public final boolean hasRegion(String s)
	{
		return atlas.getRegion(s) != null;
	}

	public final TextureRegionDrawable getDrawable(String s)
	{
		return new TextureRegionDrawable(getRegion(s));
	}

	public final TextureRegionDrawable getFlippedDrawable(String s, boolean flag, boolean flag1)
	{
		return new TextureRegionDrawable(getFlippedRegion(s, flag, flag1));
	}

	/**
	 * Nothing to release here; the fallback texture and font are added to LoadedAssets.disposables
	 * instead.
	 */
	@Override
	public final void dispose()
	{
	}

	public final GNinePatchDrawable getScalableNinePatch(String s, int i, int j, int k, int l, boolean flag, boolean flag1)
	{
		return new GNinePatchDrawable(new GNinePatch(getFlippedRegion(s, flag, flag1), i, j, k, l));
	}

	/**
	 * libGDX NinePatch reads i, j, k, l as the left, right, top and bottom split sizes in pixels,
	 * applied after any flip.
	 */
	public final NinePatchDrawable getNinePatchDrawable(String s, int i, int j, int k, int l, boolean flag, boolean flag1)
	{
		return new NinePatchDrawable(new NinePatch(getFlippedRegion(s, flag, flag1), i, j, k, l));
	}

	public final TextureRegion getRegion(String s)
	{
		TextureRegion textureregion = atlas.getRegion(s);
		if (textureregion == null)
		{
			// fall back to a shared placeholder picture
			Object obj = AssetCache.getInstance().loadQueue;
			// The texture and region are each created only when absent, so every miss after the
			// first returns the same region object.
			if (((LoadedAssets) (obj)).region == null)
			{
				if (((LoadedAssets) (obj)).texture == null)
				{
					((LoadedAssets) (obj)).texture = new Texture(Gdx.files.internal("libres/no_pic.png"));
					((LoadedAssets) (obj)).disposables.add(((LoadedAssets) (obj)).texture);
				}
				((LoadedAssets) (obj)).region = new TextureRegion(((LoadedAssets) (obj)).texture);
			}
			textureregion = ((LoadedAssets) (obj)).region;
		}
		return textureregion;
	}

	public final TextureRegion getFlippedRegion(String s, boolean flag, boolean flag1)
	{
		TextureRegion textureregion = getRegion(s);
		// copy before flipping so the shared region stays untouched
		if (flag || flag1)
		{
			textureregion = new TextureRegion(textureregion);
		}
		// With both flags false no copy is made, and flip(false, false) leaves the shared region
		// as it is.
		textureregion.flip(flag, flag1);
		return textureregion;
	}

	public final BitmapFont getFont(String s)
	{
		// Looks fonts up under the DynamicFont type, unlike createLabel, which uses the BitmapFont
		// type.
		BitmapFont bitmapfont = (BitmapFont)AssetCache.getInstance().assetRegistry.get(DynamicFont.class, s);
		if (bitmapfont == null)
		{
			LogUtil.logError((new StringBuilder()).append("freeFont not exist,use default,name=").append(s).toString());
			Object obj = AssetCache.getInstance().loadQueue;
			// The default libGDX BitmapFont is shared with createLabel's fallback through the same
			// field.
			if (((LoadedAssets) (obj)).font == null)
			{
				((LoadedAssets) (obj)).font = new BitmapFont();
				((LoadedAssets) (obj)).disposables.add(((LoadedAssets) (obj)).font);
			}
			obj = ((LoadedAssets) (obj)).font;
			bitmapfont = ((BitmapFont) (obj));
		}
		return bitmapfont;
	}

	public final Image createImage(String s)
	{
		return new Image(getRegion(s));
	}

	public final FntLabel createLabel(String s, String s1, Color color)
	{
		FntLabel lbl;
		BitmapFont bitmapfont = (BitmapFont)AssetCache.getInstance().assetRegistry.get(com.badlogic.gdx.graphics.g2d.BitmapFont.class, s);
		Object obj;
		if (bitmapfont == null)
		{
			LogUtil.logError((new StringBuilder()).append("font not exist,use default,name=").append(s).toString());
			obj = AssetCache.getInstance().loadQueue;
			if (((LoadedAssets) (obj)).font == null)
			{
				((LoadedAssets) (obj)).font = new BitmapFont();
				((LoadedAssets) (obj)).disposables.add(((LoadedAssets) (obj)).font);
			}
			bitmapfont = ((LoadedAssets) (obj)).font;
		} else
		{
			// Linear filtering is set on the loaded font's texture each time a label uses it; the
			// default font is left unchanged.
			bitmapfont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		// A white style color lets the color passed in alone decide the label's tint.
		Label.LabelStyle style = new Label.LabelStyle(bitmapfont, Color.WHITE);
		lbl = new FntLabel(s1, style);
		lbl.setColor(color);
		return lbl;
	}
}
