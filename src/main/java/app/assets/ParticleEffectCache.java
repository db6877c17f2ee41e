/*
 * Hands out particle effect actors backed by pools that are created on first request. The registry
 * effect is copied, scaled unless the scale is 1, and used as the pool template; dispose only
 * clears the map.
 */
package app.assets;

import app.particle.ParticleKey;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.lorrolix.common.scene2d.particle.PooledParticleEffectActor;

import app.asset.AssetCache;
import app.assettypes.CustomParticleEffect;

public final class ParticleEffectCache implements Disposable {

	public ObjectMap<ParticleKey, ParticleEffectPool> pools;

	// One pool per effect name and scale.
	public final PooledParticleEffectActor obtain(String s, float f) {
		ParticleEffectPool particleeffectpool;
		// A fresh key is built per call, so lookup depends on key equality, not identity.
		ParticleKey particlekey = new ParticleKey();
		particlekey.name = s;
		particlekey.scale = f;
		particleeffectpool = pools.get(particlekey);
		if (particleeffectpool == null) {
			Object obj = (ParticleEffect) AssetCache.getInstance().assetRegistry.get(CustomParticleEffect.class, s);
			// Copying first keeps scaleEffect from changing the registry's shared effect.
			obj = new ParticleEffect(((ParticleEffect) (obj)));
			if (f != 1.0F)
				((ParticleEffect) (obj)).scaleEffect(f);
			// The pool starts with room for 2 effects and keeps at most 100 freed ones.
			particleeffectpool = new ParticleEffectPool(((ParticleEffect) (obj)), 2, 100);
			pools.put(particlekey, particleeffectpool);
		}
		ParticleEffectPool.PooledEffect pooledeffect = particleeffectpool.obtain();
		return new PooledParticleEffectActor(pooledeffect);
	}

	@Override
	public final void dispose() {
		pools.clear();
	}

	public ParticleEffectCache() {
	}
}
