// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.effect;

public class MobEffect {
	final String id;

	MobEffect(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "minecraft:" + id;
	}
}
