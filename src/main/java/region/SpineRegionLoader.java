/*
 * Resolves "path/region" names to regions inside a Spine asset's atlas and caches each region it
 * finds. The lookup checks the cache, then the SpineAssetImpl registered under the path, then that
 * asset's atlas. A missing asset, atlas or region is logged and returns null without caching.
 * dispose clears the cache.
 */
package region;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

import app.asset.AssetCache;
import app.media.LogUtil;
import app.assettypes.SpineAsset;
import app.assettypes.SpineAssetImpl;
import loader.RegionLoader;

import java.util.HashMap;

public final class SpineRegionLoader implements RegionLoader, Disposable {

	public HashMap regionCache;

	@Override
	public final TextureRegion getRegion(String region) {
		HashMap cache = regionCache;

		Object tm = cache.get(region);
		if (tm != null) {
			return (TextureRegion) tm;
		}

		// This splits at the last slash, so "fx/hit/spark" gives atlas "fx/hit" and region
		// "spark".
		final int slash = region.lastIndexOf("/");
		String atlasName = region.substring(0, slash);
		String regionName = region.substring(slash + 1);

		SpineAsset spm = (SpineAsset) AssetCache.getInstance().assetRegistry.get(SpineAssetImpl.class, atlasName);

		TextureAtlas atlas;
		if (spm == null) {
			LogUtil.logError("Spine not exist,name="+atlasName);
			atlas = null;
		} else {
			atlas = spm.atlas;
		}
		if (atlas == null) {
			LogUtil.logError("region not exist,name=" + region + ",atlasName="+ atlasName);
			return null;
		}
		TextureRegion tr = atlas.findRegion(regionName);
		if (tr == null) {
			LogUtil.logError("region not exist,name=" + region);
			return null;
		}

		cache.put(region, tr);
		return tr;

	}

	@Override
	public final void dispose() {
		regionCache.clear();
	}
}
