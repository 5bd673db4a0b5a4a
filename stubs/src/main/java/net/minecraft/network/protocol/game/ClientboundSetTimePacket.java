// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundSetTimePacket(long gameTime, long dayTime, boolean daylightCycle) implements Packet<Object> {
	public String tag() {
		return "time";
	}

	@Override
	public String toString() {
		return "day time " + dayTime;
	}
}
