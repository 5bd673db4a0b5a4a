// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * m_147082_ awards all the xp as one orb here, where the game splits it over several orbs.
 */
public class ExperienceOrb extends Entity {
	int value;

	public ExperienceOrb(EntityType<ExperienceOrb> type, Level level) {
		super(type, level);
	}

	public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
		ExperienceOrb orb = new ExperienceOrb(EntityType.f_20570_, level);
		orb.value = amount;
		orb.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
		level.m_7967_(orb);
	}

	@Override
	public String describe() {
		return super.describe() + " (" + value + " xp)";
	}
}
