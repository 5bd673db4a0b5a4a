// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) implements Packet<Object> {
	public String tag() {
		return "title";
	}

	@Override
	public String toString() {
		return "times: fade in " + fadeIn + ", stay " + stay + ", fade out " + fadeOut;
	}
}
