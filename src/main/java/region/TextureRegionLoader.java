/*
 * Resolves a name to a standalone MaskedTexture from the asset registry, sets its filters to
 * linear and wraps the whole texture in a new TextureRegion. The cache is checked before the
 * registry. A missing texture is logged and returns null, and dispose clears the cache.
 */
package region;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

import app.asset.AssetCache;
import app.media.LogUtil;
import app.assettypes.MaskedTexture;
import loader.RegionLoader;

/**
 * 独立图像
 */
public final class TextureRegionLoader implements RegionLoader, Disposable {

	public HashMap regionCache;

	@Override
	public final TextureRegion getRegion(String region) {
		TextureRegion tm = (TextureRegion) regionCache.get(region);
		if (tm != null) {
			return tm;
		}

		Texture t = (Texture) AssetCache.getInstance().assetRegistry.get(MaskedTexture.class, region);

		if (t == null) {
			LogUtil.logError("texture not exist,name=" + region);
			return null;
		}

		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		tm = new TextureRegion(t);

		return tm;

	}

	@Override
	public final void dispose() {
		regionCache.clear();
	}
}
