/*
 * Resolves names of the form "atlas/region" to texture regions, returning a cached region first if
 * one exists. Otherwise the part before the first slash names a FilteredTextureAtlas in the asset
 * registry, every texture of that atlas gets linear filtering, and the part after the slash is
 * looked up in the atlas. A missing atlas or region is logged and yields null, and dispose clears
 * the cache.
 */
package region;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectSet;

import app.asset.AssetCache;
import app.media.LogUtil;
import app.assettypes.FilteredTextureAtlas;
import loader.RegionLoader;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 图集中的region
 */
public final class AtlasRegionLoader implements RegionLoader, Disposable {

	public HashMap regionCache;

	@Override
	public final TextureRegion getRegion(String region) {
		TextureRegion tm = (TextureRegion) regionCache.get(region);
		if (tm != null) {
			return tm;
		}

		// This splits at the first slash, so "ui/icons/star" gives atlas "ui" and region
		// "icons/star". With no slash, indexOf returns -1 and substring throws.
		String atlasName = region.substring(0, region.indexOf("/"));
		String regionName = region.substring(region.indexOf("/") + 1);

		TextureAtlas atlas = (TextureAtlas) AssetCache.getInstance().assetRegistry.get(FilteredTextureAtlas.class, atlasName);

		if (atlas != null) {
			ObjectSet ts = atlas.getTextures();
			if (ts.size > 0) {
				// 设置过模糊
				Iterator it = ts.iterator();
				while (it.hasNext()) {
					Texture t = (Texture) it.next();
					t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				}
			}
		}

		if (atlas == null) {
			LogUtil.logError("region not exist,name=" + region + ",atlasName="+ atlasName);
			return null;
		}
		TextureRegion tr = atlas.findRegion(regionName);
		if (tr == null) {
			LogUtil.logError("region not exist,name=" + region);
		}

		return tr;

	}

	@Override
	public final void dispose() {
		regionCache.clear();
	}

}
