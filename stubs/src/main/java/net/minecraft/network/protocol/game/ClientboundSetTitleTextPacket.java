// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetTitleTextPacket(Component text) implements Packet<Object> {
	public String tag() {
		return "title";
	}

	@Override
	public String toString() {
		return text.describe();
	}
}
