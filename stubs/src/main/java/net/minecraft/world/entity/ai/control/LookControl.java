// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns the mob's head and pitch to face the entity at once. */
public class LookControl {
	private final Mob mob;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
		double dx = entity.m_20185_() - mob.m_20185_(), dz = entity.m_20189_() - mob.m_20189_();
		double dy = entity.m_20188_() - mob.m_20188_();
		mob.m_5616_((float) Math.toDegrees(Math.atan2(-dx, dz)));
		mob.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
	}
}
