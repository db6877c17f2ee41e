package app.assettypes;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * A particle effect (particle/NAME.p) loaded by ParticleEffectLoader.
 */
public class CustomParticleEffect extends ParticleEffect {
}
