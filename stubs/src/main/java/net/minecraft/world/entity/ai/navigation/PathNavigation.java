// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Walks the mob in a straight line at its goal entity, at movement speed times the modifier per tick. */
public class PathNavigation {
	private final Mob mob;
	private Entity goal;
	private double speedModifier;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	public boolean m_5624_(Entity goal, double speedModifier) {
		this.goal = goal;
		this.speedModifier = speedModifier;
		return true;
	}

	public void m_26573_() {
		goal = null;
	}

	public void tick() {
		if (goal == null || !goal.m_6084_())
			return;
		Vec3 toGoal = goal.m_20182_().m_82546_(mob.m_20182_());
		double gap = toGoal.m_82553_() - (mob.m_20205_() + goal.m_20205_()) / 2;
		if (gap <= 0)
			return;
		Vec3 step = toGoal.m_82541_().m_82490_(Math.min(gap, mob.m_21133_(Attributes.f_22279_) * speedModifier));
		float yaw = (float) Math.toDegrees(Math.atan2(-toGoal.f_82479_, toGoal.f_82481_));
		mob.m_7678_(mob.m_20185_() + step.f_82479_, mob.m_20186_() + step.f_82480_, mob.m_20189_() + step.f_82481_, yaw, mob.m_146909_());
		mob.m_5618_(yaw);
	}
}
