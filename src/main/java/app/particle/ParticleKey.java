package app.particle;

import java.util.Objects;

/**
 * Key of a pool of particle effects: the effect's name and scale.
 */
public final class ParticleKey {
	public String name;
	public float scale;

	@Override
	public boolean equals(Object o) {
		return o instanceof ParticleKey && Objects.equals(name, ((ParticleKey) o).name) && scale == ((ParticleKey) o).scale;
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, scale);
	}
}
