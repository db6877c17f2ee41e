/*
 * Builds Spine skeletons and actors from pools keyed by skeleton name. Each pool is made on first
 * request, and its factory resolves SkeletonData through spineDatas before falling back to the
 * AssetCache registry. The SpineActor overload wraps a pooled skeleton with the shared renderer,
 * and dispose clears both maps.
 */
package app.assets;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import app.asset.AssetCache;
import app.assettypes.SpineAsset;
import app.assettypes.SpineAssetImpl;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

public final class SpineActorCache implements Disposable {

	public SkeletonRenderer loader;
	public ObjectMap<String, Pool<Skeleton>> pools;
	public ObjectMap<String, SkeletonData> spineDatas;

	public final Skeleton obtain(final String name) {
		Pool<Skeleton> pool;
		pool = pools.get(name);
		if (pool == null) {
			// Initial capacity 10 and at most 100 freed skeletons kept; newObject runs only when
			// no free skeleton is left.
			pool = new Pool<Skeleton>(10, 100) {
				@Override
				protected Skeleton newObject() {
					// skeleton data is loaded once per name and shared by all instances
					SkeletonData spinedata = spineDatas.get(name);
					if (spinedata == null) {
						SpineAsset spineasset = (SpineAsset) AssetCache.getInstance().assetRegistry.get(SpineAssetImpl.class, name);
						if (spineasset == null) {
							// A missing asset fails the obtain call instead of producing a null
							// skeleton.
							throw new RuntimeException("spineData is null - type=" + name);
						}
						spinedata = spineasset.skeletonData;
						spineDatas.put(name, spinedata);
					}
					return new Skeleton(spinedata);
				}
			};
			pools.put(name, pool);
		}
		return pool.obtain();
	}

	public final SpineActor obtain(String s, float f) {
		Skeleton spineinstance = obtain(s);
		return new SpineActor(s, spineinstance, f, loader);
	}

	@Override
	public final void dispose() {
		pools.clear();
		spineDatas.clear();
	}

	public SpineActorCache() {
	}
}
