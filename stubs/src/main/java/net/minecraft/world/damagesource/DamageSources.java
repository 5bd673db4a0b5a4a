// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
	public DamageSource m_269264_() {
		return new DamageSource("generic", null, false);
	}

	public DamageSource m_287172_() {
		return new DamageSource("genericKill", null, true);
	}

	public DamageSource m_269333_(LivingEntity mob) {
		return new DamageSource("mob", mob, false);
	}
}
