package app.assets;

import com.badlogic.gdx.backends.android.j_2;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import app.asset.AssetCache;
import app.assettypes.SpineAsset;
import app.assettypes.SpineAssetImpl;
import app.spine.SpineData;
import app.spine.SpineInstance;
import app.spine.SpineResources;

public final class SpineActorCache implements Disposable {

	public SpineResources loader;
	public ObjectMap<String, Pool<SpineInstance>> pools;
	public ObjectMap<String, SpineData> spineDatas;

	public final SpineInstance obtain(final String name) {
		Pool<SpineInstance> pool;
		pool = pools.get(name);
		if (pool == null) {
			// Instances are created lazily. Each name gets a pool with initial capacity 10 that
			// keeps at most 100 free instances.
			pool = new Pool<SpineInstance>(10, 100) {
				@Override
				protected SpineInstance newObject() {
					// skeleton data is loaded once per name and shared by all instances
					SpineData spinedata = spineDatas.get(name);
					if (spinedata == null) {
						SpineAsset spineasset = (SpineAsset) AssetCache.getInstance().assetRegistry.get(SpineAssetImpl.class, name);
						if (spineasset == null) {
							// An unknown name fails at the first instance instead of returning
							// null.
							throw new RuntimeException(j_2.i("spineData is null - type=", name));
						}
						spinedata = spineasset.data;
						spineDatas.put(name, spinedata);
					}
					return new SpineInstance(spinedata);
				}
			};
			pools.put(name, pool);
		}
		return pool.obtain();
	}

	public final SpineActor createActor(String s, float f) {
		SpineInstance spineinstance = obtain(s);
		return new SpineActor(s, spineinstance, f, loader);
	}

	@Override
	public final void dispose() {
		// Clearing spineDatas makes later obtains load skeleton data from the registry again.
		pools.clear();
		spineDatas.clear();
	}

	public SpineActorCache() {
	}
}
