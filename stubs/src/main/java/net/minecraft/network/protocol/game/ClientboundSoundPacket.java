// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public record ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z, float volume, float pitch,
		long seed) implements Packet<Object> {
	public String tag() {
		return "sound";
	}

	@Override
	public String toString() {
		return String.format("%s (%s) at %.1f %.1f %.1f, volume %.1f, pitch %.1f", sound.get().m_11660_(), source.name().toLowerCase(), x, y, z, volume, pitch);
	}
}
