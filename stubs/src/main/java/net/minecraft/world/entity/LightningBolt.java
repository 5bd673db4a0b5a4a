// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Strikes for one tick and is gone. */
public class LightningBolt extends Entity {
	public LightningBolt(EntityType<LightningBolt> type, Level level) {
		super(type, level);
	}

	@Override
	public void m_6075_() {
		if (f_19797_ >= 2)
			m_146870_();
	}
}
