// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
	private final ResourceLocation location;
	private final Float fixedRange;

	private SoundEvent(ResourceLocation location, Float fixedRange) {
		this.location = location;
		this.fixedRange = fixedRange;
	}

	public static SoundEvent m_262824_(ResourceLocation location) {
		return new SoundEvent(location, null);
	}

	public static SoundEvent m_262856_(ResourceLocation location, float range) {
		return new SoundEvent(location, range);
	}

	public ResourceLocation m_11660_() {
		return location;
	}

	/** How far away the sound is heard: its fixed range, or 16 blocks times a volume above 1. */
	public float range(float volume) {
		return fixedRange != null ? fixedRange : volume > 1 ? 16 * volume : 16;
	}
}
