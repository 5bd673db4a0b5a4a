// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
	private final String id;

	SimpleParticleType(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}
}
