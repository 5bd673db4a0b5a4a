// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;

public class NetworkEvent {
	public static class Context {
		private boolean handled;

		/** The work runs on the client's main thread, with the client's next tasks. */
		public void enqueueWork(Runnable work) {
			Minecraft.m_91087_().execute(work);
		}

		public void setPacketHandled(boolean handled) {
			this.handled = handled;
		}
	}
}
