// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
	public final String type;
	private final Entity entity;
	public final boolean bypassesInvulnerability;

	public DamageSource(String type, Entity entity, boolean bypassesInvulnerability) {
		this.type = type;
		this.entity = entity;
		this.bypassesInvulnerability = bypassesInvulnerability;
	}

	public Entity m_7639_() {
		return entity;
	}

	public Entity m_7640_() {
		return entity;
	}

	@Override
	public String toString() {
		return entity == null ? type : type + " by " + entity.describe();
	}
}
