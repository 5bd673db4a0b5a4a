// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.server.network;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import standin.Log;

/** The player's connection: what is sent is printed as the line the player would see or hear. */
public class ServerGamePacketListenerImpl {
	private final ServerPlayer player;
	private boolean connected = true;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	public void print(String tag, String text) {
		if (connected)
			Log.line(tag, text);
	}

	public void m_9829_(Packet<?> packet) {
		if (connected) {
			Log.line(packet.tag(), packet.toString());
			if (Minecraft.m_91087_() != null)
				Minecraft.m_91087_().receive(packet);
		}
	}

	/** Closes the connection; the server then logs the player out. */
	public void m_9942_(Component reason) {
		if (!connected)
			return;
		Log.line("disconnect", reason.describe());
		connected = false;
		player.f_8924_.m_6846_().remove(player);
	}

	public boolean m_6198_() {
		return connected;
	}

	public void reconnect() {
		connected = true;
	}

	public void m_9780_(double x, double y, double z, float yRot, float xRot, Set<?> relative) {
		player.m_7678_(x, y, z, yRot, xRot);
		print("teleport", String.format("to %.1f %.1f %.1f facing yaw %.1f pitch %.1f", x, y, z, yRot, xRot));
	}
}
