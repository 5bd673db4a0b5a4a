// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
	private final String name;

	public SoundType(String name) {
		this.name = name;
	}

	public SoundEvent m_56775_() {
		return SoundEvent.m_262824_(new ResourceLocation("block." + name + ".break"));
	}
}
